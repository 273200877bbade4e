package com.evtanix.optimize;

/** Told by {@link BitmapLoader} when an image it did not have yet has been downloaded. */
public interface BitmapLoadCallback {

    void onBitmapDownloadComplete();
}
