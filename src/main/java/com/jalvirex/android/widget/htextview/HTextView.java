package com.jalvirex.android.widget.htextview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView that animates each new text given to animateText. */
public class HTextView extends TextView {
    private static final long DURATION = 600;

    private HTextViewType animateType = HTextViewType.LINE;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress = 1f;

    public HTextView(Context context) {
        super(context);
    }

    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimateType(HTextViewType type) {
        animateType = type;
    }

    /** Shows the text and runs the animation of the current type. */
    public void animateText(CharSequence text) {
        setText(text);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animateType == HTextViewType.LINE) {
            linePaint.setColor(getCurrentTextColor());
            linePaint.setStrokeWidth(Math.max(1f, getTextSize() / 12));
            float half = getWidth() * progress / 2;
            float mid = getWidth() / 2f;
            float top = getPaddingTop() / 2f;
            float bottom = getHeight() - getPaddingBottom() / 2f;
            canvas.drawLine(mid - half, top, mid + half, top, linePaint);
            canvas.drawLine(mid - half, bottom, mid + half, bottom, linePaint);
        }
    }
}
