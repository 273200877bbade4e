package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.ViewGroup.LayoutParams;

/**
 * A picture in a chart (the arrows and buttons of the landscape charts), drawn into its box;
 * with a listener it reports its taps under its item id. A wrap-content size is the bitmap's.
 */
public class CurveImageItem extends CurveItem {

    private final Bitmap bitmap;
    private final Rect dst = new Rect();

    public CurveImageItem(Bitmap bitmap) {
        this.bitmap = bitmap;
        paint.setFilterBitmap(true);
    }

    @Override
    protected void layout(int t, int l) {
        super.layout(t, l);
        if (bitmap != null && layoutParams.width == LayoutParams.WRAP_CONTENT) {
            width = bitmap.getWidth();
        }
        if (bitmap != null && layoutParams.height == LayoutParams.WRAP_CONTENT) {
            height = bitmap.getHeight();
        }
    }

    @Override
    protected void draw(int parentT, int parentL, Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled() || width <= 0 || height <= 0) {
            return;
        }
        dst.set(left, top, left + width, top + height);
        canvas.drawBitmap(bitmap, null, dst, paint);
    }
}
