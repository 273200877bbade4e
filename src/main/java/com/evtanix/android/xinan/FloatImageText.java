/*
 * Draws a bitmap at a rectangle and flows a string of text around it, breaking the text into lines
 * placed above, beside or below the image. The setters only store the image or text and then call
 * requestLayout and invalidate. onMeasure clears the line list and rebuilds it through layoutText,
 * and onDraw paints the bitmap and then each stored line at its precomputed position. layoutText
 * reports its size through the shared textExtent array, so it must run before onMeasure reads that
 * array. updateImageRect sizes the image rectangle from the bitmap's density-scaled dimensions
 * when no right and bottom edge is given.
 */
package com.evtanix.android.xinan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.evtanix.optimize.TextLine;

import java.util.ArrayList;

public class FloatImageText extends View {

    private Bitmap image;
    /**
     * Where the bitmap is drawn and the region the text must avoid; it is empty when there is no
     * image.
     */
    private final Rect imageRect = new Rect();
    private String text;
    /**
     * Scratch rectangle that getTextBounds overwrites for each candidate substring.
     */
    private final Rect textBounds = new Rect();
    private ArrayList<TextLine> lines;
    private int densityDpi = DisplayMetrics.DENSITY_DEFAULT;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Output of layoutText: [0] is the widest line's width in pixels and [1] is the baseline y of
     * the last line that advanced y.
     */
    private final int[] textExtent = new int[2];

    public FloatImageText(Context context) {
        super(context);
        initView();
    }

    public FloatImageText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FloatImageText(Context context, AttributeSet attrs, int param) {
        super(context, attrs, param);
        initView();
    }

    private void initView() {
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        this.densityDpi = dm.densityDpi;
        this.lines = new ArrayList<TextLine>();
        // Paint.setTextSize takes raw pixels, so this size is not scaled by screen density.
        paint.setTextSize(20);
        paint.setColor(Color.BLACK);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newWidth = 0;
        int newHeight = 0;
        // The image's own width and height are used, so the rectangle's left and top offsets are
        // not added.
        newWidth += imageRect.width();
        newHeight += imageRect.height();
        lines.clear();
        if (text != null && text.length() > 0) {
            // resolveSize returns the spec size for EXACTLY and AT_MOST and Integer.MAX_VALUE for
            // UNSPECIFIED, so text wraps at the parent's limit when there is one.
            int maxWidth = resolveSize(Integer.MAX_VALUE, widthMeasureSpec);
            layoutText(paint, text, maxWidth);
            int textWidth = textExtent[0];
            int textHeight = textExtent[1];
            // Widths add up and heights take the larger value; for example, a 100x80 image with
            // text 200 wide and 150 high measures 300x150 before clamping.
            newWidth += textWidth;
            newHeight = newHeight >= textHeight ? newHeight : textHeight;
        }
        newWidth = Math.max(newWidth, getSuggestedMinimumWidth());
        newHeight = Math.max(newHeight, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(newWidth, widthMeasureSpec), resolveSize(newHeight,
                heightMeasureSpec));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image != null) {
            canvas.drawBitmap(image, null, imageRect, null);
        }

        int size = lines.size();
        for (int i = 0; i < size; i++) {
            TextLine line = lines.get(i);
            canvas.drawText(line.text, line.x, line.y, paint);
        }
    }

    public void setImageBitmap(Bitmap image) {
        // Passing null keeps the previous rectangle; on the first call it is all zeros, so the
        // bitmap is auto-sized at the origin.
        setImageBitmap(image, null);
    }

    public void setImageBitmap(Bitmap image, int left, int top) {
        // Right and bottom of zero make updateImageRect compute them from the bitmap's scaled
        // size, keeping left and top.
        setImageBitmap(image, new Rect(left, top, 0, 0));
    }

    public void setImageBitmap(Bitmap image, Rect imageRect) {
        this.image = image;
        updateImageRect(imageRect);
        requestLayout();
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        requestLayout();
        invalidate();
    }

    private void updateImageRect(Rect imageRect) {
        if (imageRect != null) {
            this.imageRect.set(imageRect);
        }
        if (image != null) {
            if (this.imageRect.right == 0 && this.imageRect.bottom == 0) {// 如果为0用数据密度自适应
                int left = this.imageRect.left;
                int top = this.imageRect.top;
                // getScaledWidth converts from the bitmap's density to densityDpi; for example,
                // 100 px at 160 dpi becomes 200 px at 320 dpi.
                int right = left + image.getScaledWidth(densityDpi);
                int bottom = top + image.getScaledHeight(densityDpi);
                this.imageRect.set(left, top, right, bottom);
            }
        } else {
            // With an empty rectangle, none of layoutText's first three placement tests can pass,
            // so every line uses the full width from x 0.
            this.imageRect.setEmpty();
        }
    }

    /**
     * Grows the substring [i, index) one character at a time until its bounds exceed the current
     * line width, then emits [i, index-1) and restarts at the character that did not fit.
     */
    private void layoutText(Paint paint, String text, int maxWidth) {

        Paint.FontMetrics fm = this.paint.getFontMetrics();
        int height = (int) (fm.bottom - fm.top);
        boolean isNewLine = true;
        // A line placed left of the image leaves y unchanged, so the next line goes to the right
        // of the image on the same baseline; isDown false also blocks the left branch for that
        // next line.
        boolean isDown = true;
        int x = 0;
        int y = 0;
        int lineWidth = maxWidth;

        Rect rcText = new Rect(imageRect);
        int length = text.length();
        int index = 0;

        for (int i = 0; i < length;) {
            index++;
            paint.getTextBounds(text, i, index, textBounds);
            if (isNewLine) {
                if (rcText.top >= y + height) {
                    isNewLine = false;
                    isDown = true;
                    x = 0;
                    lineWidth = maxWidth;
                } else if (isDown && rcText.bottom >= y + height && rcText.left >= textBounds.width()) {
                    isNewLine = false;
                    isDown = false;
                    x = 0;
                    lineWidth = rcText.left;
                } else if (rcText.bottom >= y + height && maxWidth - rcText.right >= textBounds.width()) {
                    isNewLine = false;
                    isDown = true;
                    x = rcText.right;
                    lineWidth = maxWidth - rcText.right;
                }
                // 有图片没地方放图片
                else {
                    // Neither side has room, so the line moves below the image and uses the full
                    // width.
                    if (y < rcText.bottom) {
                        y = rcText.bottom;
                    }
                    isNewLine = false;
                    isDown = true;
                    x = 0;
                    lineWidth = maxWidth;
                }
            }
            // Once index reaches the end, the remainder is emitted as the last line without being
            // checked against the room left on the line.
            if (index == length) {
                if (i <= length - 1) {
                    y += height;
                    TextLine line = new TextLine(this);
                    line.text = text.substring(i, index);
                    line.x = x;
                    line.y = y;
                    lines.add(line);
                }
                break;
            }
            if (textBounds.width() > lineWidth) {
                TextLine line = new TextLine(this);
                line.text = text.substring(i, index - 1);
                line.x = x;
                lines.add(line);
                if (isDown) {
                    y += height;
                    line.y = y;
                } else {
                    line.y = y + height;
                }
                i = index - 1;
                isNewLine = true;
            }

        }
        int textWidth = 0;
        for (TextLine line : lines) {
            // measureText gives the advance width, which can differ from the getTextBounds widths
            // used for wrapping.
            textWidth = Math.max(textWidth, (int) Math.ceil(paint.measureText(line.text)));
        }
        textExtent[0] = textWidth;
        textExtent[1] = y;

    }

}
