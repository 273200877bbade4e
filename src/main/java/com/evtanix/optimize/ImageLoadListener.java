package com.evtanix.optimize;

import android.graphics.Bitmap;

/** Hears an image of {@link AdImageLoader} come (bitmap null when it could not be had). */
public interface ImageLoadListener {

    void onImageLoaded(String url, Bitmap bitmap);
}
