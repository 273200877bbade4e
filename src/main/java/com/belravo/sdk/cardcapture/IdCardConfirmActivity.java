/*
 * Shows the captured card bitmap from PhotoModel in a 3:4 preview and offers exit, recapture and
 * upload buttons through listener objects given this activity. The target url from the intent, a
 * progress dialog, an HTTP client and a toast handler are kept as public fields.
 * getOutputMediaFile builds a timestamped JPEG path in the public DCIM folder. The shared bitmap
 * is cleared when the screen is destroyed.
 */
package com.belravo.sdk.cardcapture;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.evtanix.optimize.IdCardUploadClickListener;
import com.evtanix.optimize.ExitClickListener;
import okhttp3.OkHttpClient;
import com.evtanix.optimize.RecaptureClickListener;
import com.evtanix.optimize.ToastHandlerCallback;
import com.belravo.sdk.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IdCardConfirmActivity extends Activity {
    private static final String TAG = "IdCardConfirmActivity";
    private ImageView iv_exit;
    private AutoFitImageView iv_preview;
    private Button btn_re_capture;
    private Button btn_confirm_upload;
    public String url;
    public ProgressDialog progressDialog;
    public OkHttpClient client;
    /**
     * The handler is built during field setup on the thread that creates the activity and passes
     * its messages to ToastHandlerCallback.
     */
    public Handler toastHandler = new Handler(new ToastHandlerCallback(this));

    private void bindViews() {
        iv_exit = (ImageView) findViewById(R.id.iv_exit);
        iv_preview = (AutoFitImageView) findViewById(R.id.iv_preview);
        btn_re_capture = (Button) findViewById(R.id.btn_re_capture);
        btn_confirm_upload = (Button) findViewById(R.id.btn_confirm_upload);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if(intent != null) {
            url = intent.getStringExtra("url");
        } else {
            // finish() does not return, so the setup below still runs, with url left null.
            finish();
        }

        //不显示标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //不显示状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_id_card_confirm);
        bindViews();

        // The preview stays empty when no captured bitmap is waiting in PhotoModel.
        if(PhotoModel.bmpCard != null) {
            iv_preview.setImageBitmap(PhotoModel.bmpCard);
        }
        iv_exit.setOnClickListener(new ExitClickListener(this));
        btn_re_capture.setOnClickListener(new RecaptureClickListener(this));
        btn_confirm_upload.setOnClickListener(new IdCardUploadClickListener(this));
    }


    /**
     * Returns null if DCIM is missing and cannot be created. Otherwise it returns a path without
     * creating the file.
     */
    public static File getOutputMediaFile() {
        File mediaFile = null;
        File mediaStorageDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        /*
         * 检查 目录是否需要创建
         * 使用公共的“DCIM”目录。
         */
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }
        // The name has one-second resolution, so two calls within the same second give the same
        // path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        String mediaName = "IMG_" + timeStamp + ".jpg";
        mediaFile = new File(mediaStorageDir.getPath() + File.separator+ mediaName);
        return mediaFile;
    }

    /**
     * Releases the shared bitmap reference when this screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        PhotoModel.bmpCard = null;
        super.onDestroy();
    }
}
