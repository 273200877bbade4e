/*
 * Cordova plugin that starts native capture flows for the web page: a choice dialog for uploading
 * an ID photo, single-user video recording, and a two-way video session, each fed with values from
 * the first JSON argument. execute stores the CallbackContext, and for photos the upload URL, in
 * fields that onActivityResult reads later, so each request must pass through execute before its
 * result arrives. Gallery picks are decoded, rotated, re-encoded as JPEG and posted as multipart
 * form data through an OkHttp client built on first use.
 */
package com.belravo.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import com.evtanix.optimize.ImagePickListener;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.evtanix.optimize.ToastCallback;
import com.evtanix.optimize.UploadCallback;
import com.belravo.sdk.cardcapture.PhotoModel;
import com.belravo.sdk.dualwayvideo.DualWayVideoActivity;
import com.belravo.sdk.onewayvideo.VideoRecordActivity;
import com.belravo.sdk.photo.BitmapCompressor;
import com.belravo.sdk.photo.FileUtils;
import com.belravo.sdk.photo.PhotoOpt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestPlugin extends CordovaPlugin {
    /**
     * Codes told apart in onActivityResult; execute does not start 99 itself, but its result is
     * the gallery pick that is uploaded below.
     */
    static final int REQUEST_PICK_IMAGE = 99;
    static final int REQUEST_UPLOAD_IMAGE = 100;
    static final int REQUEST_UPLOAD_VIDEO = 101;
    static final int REQUEST_DUALWAY_VIDEO = 102;
    static final String TAG = "TestPlugin";

    /**
     * Replaced on each execute call; every branch of onActivityResult answers through whichever
     * context was stored last.
     */
    public CallbackContext callbackContext;
    /**
     * Set by khtUploadImageNative and read when the pick result arrives; an empty or unparseable
     * value makes the upload be refused.
     */
    public String upLoadImagerUrl;

    /**
     * Created on the first upload and reused by later ones.
     */
    OkHttpClient client;

    /**
     * A Handler built with only a callback uses the Looper of the thread that constructs the
     * plugin; ToastCallback is given this plugin.
     */
    public Handler toastHandler = new Handler(new ToastCallback(this));

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Executes the request.
     *
     * @param action          The action to execute.
     * @param args            The exec() arguments.
     * @param callbackContext The callback context used when calling back into JavaScript.
     * @return Whether the action was valid.
     * @throws JSONException
     */
    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        // Starts false and each known action sets it true, so any other name is reported to
        // Cordova as invalid.
        boolean isValid = false;
        this.callbackContext = callbackContext;
        switch (action) {
            case "khtUploadImageNative": { //上传证件照片
                String[] items = {"拍摄证件照片", "相册选择照片"};

                // A missing url or imageType key makes getString throw JSONException out of
                // execute before the dialog is shown.
                upLoadImagerUrl = args.getJSONObject(0).getString("url");

                String imageType = args.getJSONObject(0).getString("imageType");

                AlertDialog.Builder alert = new AlertDialog.Builder(cordova.getActivity());

                // The listener gets only the image type; the URL reaches the later upload solely
                // through the field set above.
                alert.setItems(items, new ImagePickListener(this, imageType)).show();
                isValid = true;
            }
            break;
            case "khtUploadVideoNative": { //用户视频录制

                String words = args.getJSONObject(0).getString("words");
                String uploadVideoUrl = args.getJSONObject(0).getString("url");

                // The recording activity gets the prompt words and upload URL; its result comes
                // back under REQUEST_UPLOAD_VIDEO.
                Intent intent = new Intent(cordova.getActivity(), VideoRecordActivity.class);
                intent.putExtra("words", words);
                intent.putExtra("url", uploadVideoUrl);

                cordova.startActivityForResult(this, intent, REQUEST_UPLOAD_VIDEO);
                isValid = true;
                break;
            }
            case "khtStartDualVideoNative":
                // All ten keys must be present in the first argument or getString throws before
                // the activity starts; each value is forwarded as an extra under the same name.
                String anychatPort = args.getJSONObject(0).getString("anychatPort");
                String anychatIp = args.getJSONObject(0).getString("anychatIp");
                String anychatUserId = args.getJSONObject(0).getString("anychatUserId");
                String anychatUserPwd = args.getJSONObject(0).getString("anychatUserPwd");
                String currentSelectedQueueId = args.getJSONObject(0).getString("currentSelectedQueueId");
                String mCurrentAreaId = args.getJSONObject(0).getString("mCurrentAreaId");
                String userName = args.getJSONObject(0).getString("userName");
                String session = args.getJSONObject(0).getString("session");
                String portUrl = args.getJSONObject(0).getString("portUrl");
                String appGuid = args.getJSONObject(0).getString("appGuid");
                Intent intent = new Intent(cordova.getActivity(), DualWayVideoActivity.class);
                intent.putExtra("anychatPort", anychatPort);
                intent.putExtra("anychatIp", anychatIp);
                intent.putExtra("anychatUserId", anychatUserId);
                intent.putExtra("anychatUserPwd", anychatUserPwd);
                intent.putExtra("currentSelectedQueueId", currentSelectedQueueId);
                intent.putExtra("mCurrentAreaId", mCurrentAreaId);
                intent.putExtra("userName", userName);
                intent.putExtra("session", session);
                intent.putExtra("portUrl", portUrl);
                intent.putExtra("appGuid", appGuid);
                cordova.startActivityForResult(this, intent, REQUEST_DUALWAY_VIDEO);
                isValid = true;
                break;
            default:
        }
        return isValid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e(TAG, "result");

        if (intent != null) {
            Log.e(TAG, "requestCode:" + requestCode);
            Log.e(TAG, "resultCode:" + resultCode);
        }

        if (requestCode == REQUEST_PICK_IMAGE) { //激活相册后回调

            // A cancelled pick or missing data goes to the else branch, which rejects the
            // JavaScript call with "cancel".
            if (resultCode == Activity.RESULT_OK && intent != null) {

                // HttpUrl.parse returns null for anything that is not a well-formed http or https
                // URL. This early return shows a toast but neither answers JavaScript nor reaches
                // the setClickable call at the end.
                if (TextUtils.isEmpty(upLoadImagerUrl) || HttpUrl.parse(upLoadImagerUrl) == null) {

                    Toast.makeText(cordova.getActivity(), "上传错误，地址为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                ProgressDialog dialog = new ProgressDialog(cordova.getActivity());

                dialog.setMessage("照片文件上传中");

                dialog.setCancelable(false);

                dialog.show();

                Uri uri = intent.getData();

                // Resolves the content Uri to a file path, which both decoding and the rotation
                // lookup need.
                String uriPath = FileUtils.getUriPath(cordova.getActivity(), uri);

                Bitmap bmp = BitmapCompressor.compressBitmap(uriPath);

                // A decoding failure closes the progress dialog and returns, again without a
                // JavaScript reply.
                if (bmp == null) {
                    dialog.dismiss();
                    Toast.makeText(cordova.getActivity(), "照片读取失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                int degree = PhotoOpt.readPictureDegree(uriPath);

                // Rotates by the angle read from the file before re-encoding.
                Bitmap bitmap = PhotoOpt.rotaingImageView(degree, bmp);

                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                // Quality 70 JPEG; these bytes become the upload body and, Base64-encoded without
                // line breaks, the text given to UploadCallback, so the page receives exactly what
                // was sent.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);

                byte[] body = outputStream.toByteArray();

                String bmpBase64 = Base64.encodeToString(body, Base64.NO_WRAP);

                // Both bitmaps are freed only after their pixels have been copied out into body.
                bmp.recycle();

                bitmap.recycle();

                // The 5-second limit applies only to connecting; reads and writes keep OkHttp's
                // defaults.
                if (client == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();

                    builder.connectTimeout(5, TimeUnit.SECONDS);

                    builder.build();

                    client = builder.build();
                }
                File file = new File(uriPath);
                // The part is named upfile and carries the original file name, but its content is
                // the recompressed JPEG, not the file on disk.
                MultipartBody fileBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("upfile",
                                file.getName(),
                                RequestBody.create(MediaType.parse("image/jpeg"), body))
                        .build();

                Request upload = new Request.Builder().url(upLoadImagerUrl).post(fileBody).build();

                Call call = client.newCall(upload);

                dialog.show();

                // Runs asynchronously; UploadCallback receives the dialog and the Base64 text, and
                // this method returns before the request finishes.
                call.enqueue(new UploadCallback(this, dialog, bmpBase64));
            } else {
                callbackContext.error("cancel");
            }

            // Makes the window's root view clickable again after both the upload and cancel paths.
            cordova.getActivity().getWindow().getDecorView().setClickable(true);

        } else if (requestCode == REQUEST_UPLOAD_IMAGE) { //单图片回调

            if (intent != null) {

                String fileurl = intent.getStringExtra("FILECON");

                JSONObject json = new JSONObject();
                try {

                    json.put("FILECON", fileurl);

                    // Image data comes from the static PhotoModel.bmpBase64 rather than the intent
                    // and is cleared right after, so a later result does not resend it.
                    json.put("picBase64", PhotoModel.bmpBase64);

                    PhotoModel.bmpBase64 = null;

                    callbackContext.success(json);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        } else if (requestCode == REQUEST_UPLOAD_VIDEO) { //单视频回调

            if (intent != null) {

                String videoUrl = intent.getStringExtra("VIDEORESULT");

                // Image URLs are copied in list order into a JSON array under images, next to the
                // video URL.
                List<String> imagerUrlArray = intent.getStringArrayListExtra("IMAGERESULTS");

                JSONObject json = new JSONObject();
                try {

                    json.put("video", videoUrl);

                    JSONArray array = new JSONArray();

                    for (String url : imagerUrlArray) {
                        array.put(url);
                    }

                    json.put("images", array);

                    callbackContext.success(json);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == REQUEST_DUALWAY_VIDEO) {
            // Any result other than RESULT_OK with data rejects the call with "cancel".
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String videoResult = intent.getStringExtra("RESULT");
                Log.e(TAG, "onActivityResult: " + videoResult);
                callbackContext.success(videoResult);
            } else {
                callbackContext.error("cancel");
            }
        }
    }

    /**
     * These four overrides return true for every URL, so Cordova permits bridge access,
     * navigation, requests and external opening from any origin.
     */
    @Override
    public Boolean shouldAllowBridgeAccess(String url) {
        return true;
    }

    @Override
    public Boolean shouldOpenExternalUrl(String url) {
        return true;
    }

    @Override
    public Boolean shouldAllowNavigation(String url) {
        return true;
    }

    @Override
    public Boolean shouldAllowRequest(String url) {
        return true;
    }
}
