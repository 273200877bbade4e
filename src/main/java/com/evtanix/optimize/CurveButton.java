package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.evtanix.plat.android.HexinApplication;

/**
 * A button of a chart: an image, or a text in a frame (style 4 a rounded frame). Taps are
 * reported to its listener under its item id.
 */
public class CurveButton extends CurveItem {

    private String text = "";
    private int color = 0xff3366cc;
    private int style;
    private int imageRes;
    private final Rect dst = new Rect();
    private final RectF frame = new RectF();

    public CurveButton() {
        paint.setAntiAlias(true);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * A drawable resource drawn in place of the text.
     */
    public void setImage(int resId) {
        this.imageRes = resId;
    }

    /**
     * Places the button at a point and draws it there (the zoom bar lays out its buttons itself).
     */
    public void drawAt(int top, int left, Canvas canvas) {
        this.top = top;
        this.left = left;
        draw(top, left, canvas);
    }

    @Override
    protected void draw(int parentT, int parentL, Canvas canvas) {
        if (width <= 0 || height <= 0) {
            return;
        }
        if (imageRes != 0) {
            Bitmap bitmap = CurveResourceManager.getInstance().getBitmap(HexinApplication.getInstance(), imageRes);
            if (bitmap != null && !bitmap.isRecycled()) {
                dst.set(left, top, left + width, top + height);
                canvas.drawBitmap(bitmap, null, dst, paint);
                return;
            }
        }
        frame.set(left + 0.5f, top + 0.5f, left + width - 0.5f, top + height - 0.5f);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        if (style == 4) {
            canvas.drawRoundRect(frame, height / 4f, height / 4f, paint);
        } else {
            canvas.drawRect(frame, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float tw = paint.measureText(text);
        canvas.drawText(text, left + (width - tw) / 2f, top + (height - (fm.descent - fm.ascent)) / 2f - fm.ascent, paint);
    }
}
