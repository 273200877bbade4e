/*
 * Shows a camera preview inside an inflated layout and drives the legacy android.hardware.Camera
 * through open, preview, focus, capture and release. The two-argument constructor inflates the
 * layout, adds a touch listener that requests focus, and registers a surface callback whose first
 * surfaceCreated calls open; open posts initCamera and autoFocus to the UI thread. initCamera
 * opens the rear or front camera, applies parameters, binds the preview to the holder and sets
 * isPreview. takePicture captures only while previewing, and the JPEG callback closes the camera
 * before passing the bytes to the registered OpenJpegCallback, so another shot needs startPreView
 * first.
 */
package com.jalvirex.mobile.account.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.jalvirex.mobile.account.R;
import com.jalvirex.mobile.account.base.OpenJpegCallback;

import java.util.List;

public class OpenPhotoView extends FrameLayout{

    /**
     * Set only by the two-argument constructor; initCamera shows toasts with it and finishes it
     * when it is an Activity.
     */
    private Context context;
    /**
     * Each instance keeps its own SurfaceView and holder.
     */
    private SurfaceView photoView;
    private SurfaceHolder photoHolder;

    /**
     * Static; set to true after a successful focus and cleared when the camera is closed, so
     * takePicture refocuses the rear camera in each new session.
     */
    public static boolean ifFocus = false;//相机是否自动聚焦
    public static int FRONT_CAMERA = 1;//前置摄像头
    public static int BEHIND_CAMERA = 0;//后置摄像头
    /**
     * True from a started preview until close; initCamera skips all work while it is set, and
     * takePicture does nothing while it is clear.
     */
    private boolean isPreview = false;

    /**
     * Null before opening and after close; checkCameraFacingFront assigns it as a side effect.
     */
    private Camera camera;

    /**
     * Read when the surface is first created, so setCamera_Orientation must run before that to
     * pick the initial camera; startPreView and takePicture also read it.
     */
    int camera_orientation = BEHIND_CAMERA;//摄像头角度 0：后置   1：前置
    OpenJpegCallback myJpegCallback;
    private CameraSizeMatcher cameraSizeMatcher;

    public OpenPhotoView(Context context) {
        super(context);
    }

    public OpenPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.fxc_kh_surface_photo_view, this,true);
        photoView = (SurfaceView) view.findViewById(R.id.fxc_kh_photo_view);
        photoView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event to other handlers; autoFocus ignores touches
                // until a camera is open.
                autoFocus();
                return false;
            }
        });
        photoHolder = photoView.getHolder();
        photoHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        photoHolder.setKeepScreenOn(true);
        photoView.setFocusable(true);
        initPhotoView();
    }

    public OpenPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Cleared after the first surfaceCreated, so a recreated surface does not reopen the camera by
     * itself; later opens go through startPreView or open.
     */
    boolean firstBlood;

    public void setMyJpegCallback(OpenJpegCallback myJpegCallback) {
        this.myJpegCallback = myJpegCallback;
    }

    public void setCamera_Orientation(int camera_orientation) {
        this.camera_orientation = camera_orientation;
    }

    /***
     * 初始化 摄像头视图信息
     */
    private void initPhotoView() {
        firstBlood = true;
        photoHolder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (firstBlood) {
                    open(camera_orientation);
                    firstBlood = false;
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // autoFocus returns at once while camera is null, so changes that arrive before
                // the posted open has run request nothing.
                autoFocus();
            }
        });
    }


    /***
     * 根据屏幕的尺寸重新计算摄像头的预览图尺寸
     * 以形成按比例缩小的预览图
     * @param sizes
     * @return
     */
    private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes) {
        final double ASPECT_TOLERANCE = 0.2;
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int mScreenWidth = metrics.widthPixels;
        int mScreenHeight = metrics.heightPixels;
        double targetRatio = ((double) mScreenWidth) / mScreenHeight;
        if (sizes == null)
            return null;

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
                continue;
            if (Math.abs(size.height - mScreenHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - mScreenHeight);
            }
        }
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - mScreenHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - mScreenHeight);
                }
            }
        }
        return optimalSize;
    }

    /***
     * 打开摄像头，并通过一些参数的修改来适应于整个程序
     * 主要用于修改 预览图的大小以及旋转角度
     *
     */
    final void initCamera(int cameraid) {
        if (!isPreview) {
            try {
                if (cameraid == BEHIND_CAMERA ) {
                    camera = Camera.open();
                } else if (cameraid == FRONT_CAMERA ) {
                    if (!checkCameraFacingFront()) {
                        Toast.makeText(context, "你的手机没有前置摄像头，无法启动相机服务！", Toast.LENGTH_LONG).show();
                        if (context instanceof Activity)
                            ((Activity) context).finish();
                        return;
                    }
                }
                initCameraParameters(cameraid);
                camera.setPreviewDisplay(photoHolder);
                camera.startPreview();
                isPreview = true;
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "无法连接相机服务，请检查相机权限", Toast.LENGTH_LONG).show();
                close();
                if (context instanceof Activity)
                    ((Activity) context).finish();
            }
        }
    }

    /**
     * Edits one Parameters object and applies it in a single setParameters call; if that call
     * throws, the exception is only printed.
     */
    private void initCameraParameters(int cameraid) {
        if (camera != null) {
            Camera.Parameters p = camera.getParameters();
            if (cameraid == BEHIND_CAMERA) {
                // The rear preview is not rotated; the front preview is turned 270 degrees on the
                // two listed models and 90 on all others.
                camera.setDisplayOrientation(0);
            } else {
                if(Build.MODEL.equals("N9180") || Build.MODEL.equals("U9180")){
                    camera.setDisplayOrientation(270);
                }else{
                    camera.setDisplayOrientation(90);
                }
                // Affects only captured pictures, not the preview: the driver rotates the JPEG or
                // records the 270 degrees in its EXIF orientation.
                p.setRotation(270);
            }
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            cameraSizeMatcher = new CameraSizeMatcher(context);
            Camera.Size pictureSize = cameraSizeMatcher.findBestPictureResolution(camera);
            Camera.Size previewSize = cameraSizeMatcher.findBestPreviewResolution(camera);
            p.setPictureSize(pictureSize.width, pictureSize.height);
            p.setPreviewSize(previewSize.width, previewSize.height);
            MyLogger.e("find best pictureSize:width = " + pictureSize.width
                    + "height = " + pictureSize.height);
            MyLogger.e("find best previewSize:width = " + previewSize.width
                    + "height = " + previewSize.height);
            // Set only when the device lists it, since setParameters throws on an unsupported
            // value.
            if (p.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO))
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            MyLogger.e("Build.Brand:" + Build.BRAND + "FocusMode == " + p.getFocusMode());
            MyLogger.e("zoom == " + p.getZoom());
            p.setPictureFormat(ImageFormat.JPEG);
            try {
                camera.setParameters(p);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns true with camera opened. A single camera is opened whichever way it faces; with
     * more, the first front-facing index is opened, e.g. count 2 with index 1 front opens
     * Camera.open(1). Zero cameras, no front camera, or any exception give false.
     */
    private boolean checkCameraFacingFront() {
        boolean flag = true;
        try {
            int count = Camera.getNumberOfCameras();
            if (count == 1) {
                camera = Camera.open();
            } else {
                MyLogger.e("camera numbers = " + count);
                boolean get_front_camera = false;
                for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, cameraInfo);
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        get_front_camera = true;
                        camera = Camera.open(i);
                        break;
                    }

                }
                if (!get_front_camera) {
                    flag = false;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /***
     * 调用摄像头的自动聚焦功能
     */
    final void autoFocus() {
        if (camera != null) {
            try {
                camera.autoFocus(new Camera.AutoFocusCallback() {

                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        // 摄像头聚焦状态
                        if (success)
                            ifFocus = true;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posting runs the work after the view's current message, off the caller's stack; while a
     * preview runs, initCamera returns early and only focus is requested.
     */
    public void open(final int cameraid) {
        MyLogger.e("openPhotoView open");
        post(new Runnable() {
            @Override
            public void run() {
                initCamera(cameraid);
                autoFocus();
            }
        });

    }

    /**
     * Releases the device and resets ifFocus so the next session refocuses; a repeat call finds
     * camera null and does nothing.
     */
    public void close() {
        if (camera != null) {
            MyLogger.e("openPhotoView close");
            camera.setPreviewCallback(null);
            if (isPreview) {
                camera.stopPreview();
                isPreview = false;
            }
            camera.release();
            camera = null;
            ifFocus = false;
        }
    }

    /**
     * Needed after every capture, because the JPEG callback has already closed the camera.
     */
    public void startPreView() {
        open(camera_orientation);
    }


    Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {

        @Override
        public void onShutter() {
            /*** 按下快门瞬间会调用这里的程序，这里可以添加 一些按下快门瞬间响应的代码 比如：快门声音*/
        }
    };

    Camera.PictureCallback rawCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(final byte[] arg0, Camera arg1) {
            /*** Raw不进行压缩处理的 图片 多数用于保存原图的处理（一般为进行处理）*/
        }
    };
    /**
     * Closes the camera first, so the receiver gets the JPEG bytes after the device and its
     * preview are released.
     */
    Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(final byte[] arg0, final Camera arg1) {
            /*** 获得了相机的照片 Byte[] */
            close();
            /****
             * 执行一个回调函数，该函数主要要，该类中的其他函数来调用的时候执行 ，主要用于获得执行完成后的操作方法
             */
            if (myJpegCallback != null) {
                myJpegCallback.onMyJpegCallback(arg0, arg1);
            }
        }
    };

    /***
     * 开始拍照
     */
    public void takePicture() {
        if (camera != null && isPreview) {
            try {
                if(!ifFocus && camera_orientation != FRONT_CAMERA){
                    camera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            camera.takePicture(shutterCallback, rawCallback,
                                    jpegCallback);
                        }
                    });
                }else{
                    camera.takePicture(shutterCallback, rawCallback,
                            jpegCallback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
