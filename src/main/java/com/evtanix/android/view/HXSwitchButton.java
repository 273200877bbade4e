package com.evtanix.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evtanix.optimize.OnChangedListener;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.ThemeableCheckView;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * An on/off switch drawn as a rounded track with a round knob. A tap toggles it and tells the
 * listener; setChecked does not. Colours follow the theme (initTheme).
 */
public class HXSwitchButton extends View implements ThemeableCheckView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnChangedListener listener;
    private int onColor;
    private int offColor;
    private int knobColor;

    public HXSwitchButton(Context context) {
        super(context);
        init();
    }

    public HXSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClickable(true);
        initTheme();
    }

    @Override
    public void initTheme() {
        onColor = ResourceUtil.getColor(getContext(), R.color.new_red);
        offColor = ResourceUtil.getColor(getContext(), R.color.list_divide_color);
        knobColor = 0xFFFFFFFF;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    /** Switches off without telling the listener. */
    @Override
    public void clear() {
        setChecked(false);
    }

    /** A switch shows no text; the colour is used for the knob. */
    @Override
    public void setTextColor(int color) {
        knobColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        track.set(left, top, left + w, top + h);
        paint.setColor(checked ? onColor : offColor);
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        float radius = h / 2 - h / 10;
        float cx = checked ? left + w - h / 2 : left + h / 2;
        paint.setColor(knobColor);
        canvas.drawCircle(cx, top + h / 2, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            checked = !checked;
            invalidate();
            if (listener != null) {
                listener.onChanged(this, checked);
            }
            performClick();
        }
        return true;
    }
}
