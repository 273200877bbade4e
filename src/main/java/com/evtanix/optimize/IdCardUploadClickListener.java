package com.evtanix.optimize;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.belravo.sdk.cardcapture.IdCardConfirmActivity;
import com.belravo.sdk.cardcapture.PhotoModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * "确认上传" of the ID card confirm screen. The card photo (PhotoModel.bmpCard, JPEG 80) is kept
 * in DCIM and posted as multipart field "upfile" to the screen's url. On a reply with error_no 0
 * the screen returns RESULT_OK with FILECON (the server's file address) and leaves the photo's
 * Base64 in PhotoModel.bmpBase64.
 */
public class IdCardUploadClickListener implements View.OnClickListener {
    final IdCardConfirmActivity activity;

    public IdCardUploadClickListener(IdCardConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap bmp = PhotoModel.bmpCard;
        if (bmp == null) {
            activity.toastHandler.obtainMessage(0, "没有可上传的照片，请重拍").sendToTarget();
            return;
        }
        if (TextUtils.isEmpty(activity.url) || HttpUrl.parse(activity.url) == null) {
            activity.toastHandler.obtainMessage(0, "上传错误，地址为空").sendToTarget();
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
        byte[] jpeg = out.toByteArray();
        final String base64 = Base64.encodeToString(jpeg, Base64.NO_WRAP);
        String name = "idcard.jpg";
        File local = IdCardConfirmActivity.getOutputMediaFile();
        if (local != null) {
            try {
                FileOutputStream fos = new FileOutputStream(local);
                try {
                    fos.write(jpeg);
                } finally {
                    fos.close();
                }
                name = local.getName();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("照片文件上传中");
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        if (activity.client == null) {
            activity.client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build();
        }
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("upfile", name, RequestBody.create(MediaType.parse("image/jpeg"), jpeg))
                .build();
        Request request = new Request.Builder().url(activity.url).post(body).build();
        activity.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.progressDialog.dismiss();
                activity.toastHandler.obtainMessage(0, "上传失败，请检查网络").sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                activity.progressDialog.dismiss();
                String text = response.body() == null ? "" : response.body().string();
                final JSONObject reply;
                try {
                    reply = new JSONObject(text);
                } catch (JSONException e) {
                    activity.toastHandler.obtainMessage(0, "上传失败，服务器应答有误").sendToTarget();
                    return;
                }
                if (!response.isSuccessful() || reply.optInt("error_no", -1) != 0) {
                    activity.toastHandler.obtainMessage(0, reply.optString("error_info", "上传失败")).sendToTarget();
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PhotoModel.bmpBase64 = base64;
                        Intent data = new Intent();
                        data.putExtra("FILECON", reply.optString("FILECON"));
                        activity.setResult(Activity.RESULT_OK, data);
                        activity.finish();
                    }
                });
            }
        });
    }
}
