/*
 * Stand-in for the AnyChat video SDK (not served by any registry).
 */
package com.bairuitech.anychat;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

/** Java-side camera capture: which camera the local video uses. */
public class AnyChatCameraHelper implements SurfaceHolder.Callback {
    public final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    public final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private Context context;
    private int facing = CAMERA_FACING_BACK;
    private SurfaceHolder holder;

    public void SetContext(Context context) {
        this.context = context;
    }

    public int GetCameraNumber() {
        return Camera.getNumberOfCameras();
    }

    public void SelectVideoCapture(int facing) {
        this.facing = facing;
    }

    public int GetCameraFacing() {
        return facing;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
    }
}
