package com.evtanix.optimize;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/** Ad pictures by address, scaled to the ad's size; a missing one is loaded in the background. */
public class AdImageLoader {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdImageLoader(Context context) {
        this.context = context;
    }

    /** The picture when it is at hand, else null; the listener gets it when it came (UI thread). */
    public Bitmap loadImage(final String url, final ImageLoadListener listener, final int width, final int height) {
        Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(context, url, new BitmapLoadCallback() {
            @Override
            public void onBitmapDownloadComplete() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap b = BitmapLoader.getInstance().loadBitmap(context, url, null, true);
                        listener.onImageLoaded(url, scale(b, width, height));
                    }
                });
            }
        }, true);
        return scale(bitmap, width, height);
    }

    static Bitmap scale(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
