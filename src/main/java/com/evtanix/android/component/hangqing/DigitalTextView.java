package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.evtanix.optimize.ColorUtil;

/**
 * A one-line text view for quote figures: when a figure is wider than the view, its text size is
 * reduced until it fits (never above the size set in the layout).
 */
public class DigitalTextView extends TextView {

    private float maxTextSize;

    public DigitalTextView(Context context) {
        super(context);
        init();
    }

    public DigitalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DigitalTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setSingleLine(true);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            fit(w);
        }
    }

    private void fit(int width) {
        int room = width - getPaddingLeft() - getPaddingRight();
        if (room <= 0 || maxTextSize <= 0) {
            return;
        }
        float size = ColorUtil.fitTextSize(room, getText().toString(), maxTextSize, getPaint());
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
