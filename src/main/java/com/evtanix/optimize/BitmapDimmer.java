/*
 * Produces a darkened ARGB_8888 copy of a bitmap by drawing it through a color matrix that scales
 * red, green and blue by one factor and keeps alpha unchanged.
 */
package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.lang.ref.SoftReference;

public class BitmapDimmer {
    private Paint paint;

    private ColorMatrix colorMatrix;

    /**
     * Multiplier for each color channel; at 0.8 a channel value of 200 becomes 160.
     */
    private float scale = 0.8f;

    public BitmapDimmer() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public Bitmap dim(Bitmap src) {
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(result);
        // The matrix is created on the first call and reused on later calls, while the paint's
        // color filter is replaced on every call.
        if (colorMatrix == null) {
            colorMatrix = new ColorMatrix();
        }
        colorMatrix.reset();
        colorMatrix.setScale(this.scale, this.scale, this.scale, 1f);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        c.drawBitmap(src, 0, 0, paint);
        return new SoftReference<Bitmap>(result).get();
    }

}
