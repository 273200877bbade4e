package com.evtanix.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small red badge over the top right corner of another view (e.g. a tab icon). setText(null)
 * hides it.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(100);
        setBackgroundDrawable(background);
        setVisibility(View.GONE);
    }

    /**
     * Puts the badge over target: target is wrapped in a FrameLayout at its place in its parent,
     * and the badge is added to that frame.
     */
    public void setTargetView(View target) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout) {
            parent.addView(this, badgeParams());
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(target);
        frame.addView(this, badgeParams());
        parent.addView(frame, index, params);
    }

    /** The badge text; null or empty hides the badge. */
    public void setText(String text) {
        super.setText(text);
        setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    private FrameLayout.LayoutParams badgeParams() {
        int min = (int) (16 * getResources().getDisplayMetrics().density);
        setMinWidth(min);
        setMinHeight(min);
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
    }
}
