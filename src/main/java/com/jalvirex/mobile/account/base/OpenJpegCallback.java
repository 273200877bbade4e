package com.jalvirex.mobile.account.base;

import android.hardware.Camera;

/** Receives the JPEG bytes of a photo taken by OpenPhotoView; data is null when the shot failed. */
public interface OpenJpegCallback {
    void onMyJpegCallback(byte[] data, Camera camera);
}
