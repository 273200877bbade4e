/*
 * An ImageView that measures itself to a 3:4 width-to-height shape, as large as fits in the space
 * it is offered.
 */
package com.belravo.sdk.cardcapture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AutoFitImageView extends ImageView {

    /**
     * Width and height parts of the ratio. If either is zero, measuring keeps the offered size
     * unchanged.
     */
    private int mRatioWidth = 3;
    private int mRatioHeight = 4;

    public AutoFitImageView(Context context) {
        super(context);
    }

    public AutoFitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFitImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AutoFitImageView(Context context, AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Uses integer math to take the bigger 3:4 box that fits. With 900x1600 offered, 1600 * 3 / 4
     * = 1200 is wider than 900, so the view becomes 900x1200. With 1200x1200 offered, 1200 * 3 / 4
     * = 900 is not wider, so the view becomes 900x1200.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (0 == mRatioWidth || 0 == mRatioHeight) {
            setMeasuredDimension(width, height);
        } else {
            if (width < height * mRatioWidth / mRatioHeight ){
                setMeasuredDimension(width, width * mRatioHeight / mRatioWidth);
            } else {
                setMeasuredDimension(height * mRatioWidth / mRatioHeight, height);
            }
        }
    }

}
