/*
 * Runs the full-screen ID card capture screen over an AutoFitCardCameraView preview. onCreate
 * reads the url and imageType extras, sets the front or back prompt, and hands this activity to
 * listener objects for surface, touch, capture and cancel events. The camera is opened and
 * previewed when the window gains focus or resumes after a focus has been seen, and it is released
 * on pause and destroy. openCamera picks a back camera, near-4:3 preview and picture sizes, a
 * focus mode and a focus area from the card frame. Camera state and flags are public fields, and a
 * result from request 101 is passed back up before finishing.
 */
package com.belravo.sdk.cardcapture;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtanix.optimize.CaptureCancelClickListener;
import com.evtanix.optimize.CaptureClickListener;
import com.evtanix.optimize.CameraSurfaceCallback;
import com.evtanix.optimize.PreviewTouchListener;
import com.belravo.sdk.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IdCardCaptureActivity extends Activity {
    private final String TAG = "IdCardCaptureActivity";
    String filename;
    File LogDir;
    public Camera mCamera;
    SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");
    public AutoFitCardCameraView autoFitCardCameraView;
    private ImageView iv_camera;
    private TextView tv_cancel;
    private final int REQUEST_IDCARD_CONFIRM = 101;

    public boolean hasAutoFocus = false;
    public boolean hasContinuesFocus = false;

    private String imageType = "0"; //0：身份证正面 1：身份证反面
    private String words = "";
    public String url;
    public SurfaceHolder sf = null;

    public boolean hasFocused = false;

    public boolean isPreviewing = false;

    public boolean canFinish = false;

    /**
     * The no-title and fullscreen window settings come before setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //不显示标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //不显示状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_id_card_capture);

        // A timestamped debug file name is built, and its directory on external storage is created
        // when missing.
        filename = "Debug_" +dataFormat.format(new Date())+".txt";
        LogDir =  new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "HTDebugLog");
        if(!LogDir.exists()){
            LogDir.mkdirs();
        }


        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            // If the imageType extra is absent it becomes null, which falls through to the
            // front-side prompt below. Only the value "1" selects the back side.
            imageType = intent.getStringExtra("imageType");
        }

        //正面、反面界面词
        if ("1".equals(imageType)) {
            words = getString(R.string.words_idcard_back);
        } else {
            words = getString(R.string.words_idcard_front);
        }
        ((TextView) findViewById(R.id.tv_words)).setText(words);

        // The surface callback and touch listener are given this activity, so they work with the
        // same camera field and flags.
        autoFitCardCameraView = (AutoFitCardCameraView) findViewById(R.id.sv_preview);
        autoFitCardCameraView.getHolder().addCallback(new CameraSurfaceCallback(this));
        iv_camera = (ImageView) findViewById(R.id.iv_camera);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        tv_cancel.setOnClickListener(new CaptureCancelClickListener(this));
        autoFitCardCameraView.setOnTouchListener(new PreviewTouchListener(this));

        //拍照
        iv_camera.setOnClickListener(new CaptureClickListener(this));
    }

    /**
     * Shows the bitmap in an ImageView inflated as the dialog's custom title.
     */
    private void showImg(Bitmap bmp) {
        Builder builder = new Builder(this);
        FrameLayout fl = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.dialog_bmp, null);
        builder.setCustomTitle(fl);
        ImageView ivtemp = (ImageView) fl.findViewById(R.id.image);
        ivtemp.setImageBitmap(bmp);
        builder.show();
    }

    /**
     * Opens the camera when missing and starts preview on the card view's surface. If opening
     * fails, a long toast asks the user to enable the camera permission or free the camera.
     * hasFocused is set true on any gain of focus, whether or not the camera opened, and false on
     * loss.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.e(TAG, "onWindowFocusChanged start focus " + hasFocus);
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (mCamera == null) {
                Log.e(TAG, "onWindowFocusChanged open camera");
                mCamera = openCamera();
            }
            if (mCamera != null) {
                //这代码启动预览-----
                try {
                    ///取得于holder相关联的Surface的方法
                    sf = autoFitCardCameraView.getHolder();
                    if (sf != null) { ///将摄像头采集到的画面预览到SurfaceView中
                        Log.e(TAG, "onWindowFocusChanged preview");
                        mCamera.setPreviewDisplay(autoFitCardCameraView.getHolder());
                        mCamera.startPreview();
                        isPreviewing = true;
                    }
                } catch (IOException e) {
                    // If the preview surface cannot be attached, the camera is released so a later
                    // focus or resume can open it again.
                    Log.e(TAG, "onWindowFocusChanged release camera");
                    e.printStackTrace();
                    releaseCamera();
                }
                //这代码启动预览-----
            } else {
                Toast.makeText(IdCardCaptureActivity.this, "摄像头权限未打开或被其他程序占用！请您打开后重试。", Toast.LENGTH_LONG).show();
            }
            hasFocused = true;
        } else {
            hasFocused = false;
        }
        Log.e(TAG, "onWindowFocusChanged end");
    }

    /**
     * Reopens and restarts the preview only when a window focus has already been recorded.
     * Otherwise the opening is left to onWindowFocusChanged.
     */
    @Override
    protected void onResume() {
        Log.e(TAG, "onResume start");
        super.onResume();
        if (hasFocused && mCamera == null) {
            Log.e(TAG, "onResume open Camera");
            mCamera = openCamera();
        }
        if (hasFocused && mCamera != null) {
            try {
                Log.e(TAG, "onResume preview");
                mCamera.setPreviewDisplay(autoFitCardCameraView.getHolder());
                mCamera.startPreview();
                isPreviewing = true;
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onResume release Camera");
                releaseCamera();
            }
        }
        // Set after every resume, whether or not the camera opened.
        canFinish = true;
        Log.e(TAG, "onResume end");
    }


    /**
     * The camera is released on every pause, so other apps can use it while this screen is hidden.
     */
    @Override
    protected void onPause() {
        Log.e(TAG, "pause");
        super.onPause();
        releaseCamera();
    }

    /**
     * Safe to call repeatedly, because it does nothing when mCamera is already null.
     */
    public final void releaseCamera() {
        Log.e(TAG, "release camera: in");
        if (mCamera != null) {
            // Preview is stopped before the camera is released, and the field is cleared so the
            // focus and resume paths know to reopen.
            mCamera.stopPreview();
            Log.e(TAG, "release camera: begin");
            mCamera.release();        // release the camera for other applications
            mCamera = null;
            Log.e(TAG, "release camera: end");
        } else {
            Log.e(TAG, "release camera: camera is null");
        }
        Log.e(TAG, "release camera: out");
    }

    /**
     * 初始化摄像头
     */

    public final Camera openCamera() {
        // Returns an opened and configured camera, or null. Callers handle null by showing the
        // toast or by skipping the preview.
        Camera mCamera = null;

        CameraInfo cameraInfo = new CameraInfo();
        int cameraCnt = Camera.getNumberOfCameras();
        int defIndex = 0;
        // Takes the first back-facing camera. If opening it throws, null is returned at once and
        // no other camera is tried.
        for (int i = 0; i < cameraCnt; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == CameraInfo.CAMERA_FACING_BACK) {
                try {
                    mCamera = Camera.open(i);
                    defIndex = i;
                    break;
                } catch (RuntimeException e) {
                    Log.e(TAG, "Camera failed to open: " + e.getMessage());
                    return mCamera;
                }
            }
        }
        // Reached only when no back camera exists. Camera 0 is tried, a failure leaves null, and
        // defIndex stays 0 to match.
        if (mCamera == null) {
            try {
                mCamera = Camera.open(0);
            } catch (RuntimeException e) {
            }
        }

        if (mCamera != null) {
            // The display orientation comes from the chosen camera's mounting angle and the
            // current screen rotation, and it is also stored in curOrientation.
            Camera.getCameraInfo(defIndex, cameraInfo);
            //摄像头画面显示方向 注意只是显示方向、不影响照片的保存、照片的保存可以设置
            curOrientation = calcCameraDisplayOrientation(cameraInfo);
            mCamera.setDisplayOrientation(curOrientation);

            Camera.Parameters parameters = mCamera.getParameters();
            List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
            Camera.Size bestSize = null;
            // Takes the first listed preview size that is near 4:3 and taller than 1000. The test
            // uses integer division: 1920x1440 gives 480 vs 480 and passes, while 1920x1080 gives
            // 480 vs 360 and fails. If no size matches, the default preview size stays.
            for (int j = 0; j < sizeList.size(); j++) {
                int w = sizeList.get(j).width;
                int h = sizeList.get(j).height;
                if (Math.abs(w / 4 - h / 3) <= 2) {
                    if (h > 1000) {
                        bestSize = sizeList.get(j);
                        break;
                    }
                }
            }
            if (bestSize != null) {
                parameters.setPreviewSize(bestSize.width, bestSize.height);
            }

            sizeList = parameters.getSupportedPictureSizes();
            bestSize = null;
            // Among near-4:3 picture sizes wider than 2000, keeps the one with the smallest width.
            // Given 4000x3000 and 2592x1944, it picks 2592x1944.
            for (int j = 0; j < sizeList.size(); j++) {
                int w = sizeList.get(j).width;
                int h = sizeList.get(j).height;
                if (Math.abs(w / 4 - h / 3) <= 2) {
                    if (w > 2000) {
                        if (bestSize == null) {
                            bestSize = sizeList.get(j);
                        } else {
                            if (bestSize.width > w) {
                                bestSize = sizeList.get(j);
                            }
                        }
                    }
                }
            }
            if (bestSize != null) {
                parameters.setPictureSize(bestSize.width, bestSize.height);
            }
            boolean isSupport = false;
            // Auto focus is only recorded in a flag here, and the focus mode is not switched to
            // it.
            isSupport = parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO);
            if (isSupport) {
                hasAutoFocus = true;
            }

            // Continuous-picture focus, when supported, becomes the active mode.
            isSupport = parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            if (isSupport) {
                hasContinuesFocus = true;
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }

            // Focus areas are set only if the device accepts at least one and the card view has
            // been laid out. Otherwise getArea is null.
            int maxAreas = parameters.getMaxNumFocusAreas();
            Camera.Area area = maxAreas > 0 ? autoFitCardCameraView.getArea() : null;
            if (area != null) {
                List<Camera.Area> areas = new ArrayList<>();
                int w = area.rect.width();
                int h = area.rect.height();
                // Shrinks the card area to its middle third on each axis. An area from -900 to 900
                // is 1800 wide, so 600 is cut from each side, leaving -300 to 300.
                area.rect.left += w / 3;
                area.rect.right -= w / 3;
                area.rect.top += h / 3;
                area.rect.bottom -= h / 3;
                areas.add(area);
                parameters.setFocusAreas(areas);
            }


            // All of the changes above reach the camera only through this single setParameters
            // call.
            mCamera.setParameters(parameters);
        }
        return mCamera;
    }

    /**
     * Holds the last display orientation set by openCamera, in degrees.
     */
    public int curOrientation;

    /**
     * Turns the screen rotation into degrees. A value outside the four constants leaves 0.
     */
    public int calcCameraDisplayOrientation(CameraInfo info) {
        WindowManager newWindowManager = getWindowManager();
        Display display = newWindowManager.getDefaultDisplay();
        int rotation = display.getRotation();
        int degree = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 0;
                break;
            case Surface.ROTATION_90:
                degree = 90;
                break;
            case Surface.ROTATION_180:
                degree = 180;
                break;
            case Surface.ROTATION_270:
                degree = 270;
                break;
        }
        int result;
        // For a front camera the sum is mirrored: orientation 270 at rotation 0 gives 270, then
        // (360 - 270) % 360 = 90. For a back camera the rotation is subtracted: orientation 90 at
        // rotation 90 gives 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degree) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (info.orientation - degree + 360) % 360;
        }
        return result;
    }


    /**
     * From request 101, RESULT_OK passes the returned data up and closes this screen, and code 1
     * is passed up the same way without data. Any other code keeps the capture screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IDCARD_CONFIRM) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            } else if (resultCode == 1) {
                setResult(1);
                finish();
            }
        }
    }

    /**
     * Clears the shared captured bitmap before the camera is released on the way out.
     */
    @Override
    protected void onDestroy() {
        PhotoModel.bmpCard = null;
        releaseCamera();
        super.onDestroy();
    }

}
