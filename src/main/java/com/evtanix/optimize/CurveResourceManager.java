package com.evtanix.optimize;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

/**
 * Bitmaps shared by the chart items (the zoom bar and title button images), decoded once per
 * resource id and released when a chart page goes away.
 */
public class CurveResourceManager {

    private static CurveResourceManager instance;

    private final SparseArray<Bitmap> bitmaps = new SparseArray<Bitmap>();

    private CurveResourceManager() {
    }

    public static synchronized CurveResourceManager getInstance() {
        if (instance == null) {
            instance = new CurveResourceManager();
        }
        return instance;
    }

    /**
     * The bitmap of a drawable resource, or null when it is not a bitmap.
     */
    public synchronized Bitmap getBitmap(Context context, int resId) {
        Bitmap bitmap = bitmaps.get(resId);
        if ((bitmap == null || bitmap.isRecycled()) && context != null && resId != 0) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            if (bitmap != null) {
                bitmaps.put(resId, bitmap);
            }
        }
        return bitmap;
    }

    /**
     * Forgets the decoded bitmaps; the next use decodes them again.
     */
    public synchronized void cleanUp() {
        bitmaps.clear();
    }
}
