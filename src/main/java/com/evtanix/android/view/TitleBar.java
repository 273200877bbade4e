package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.optimize.PageViewState;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The title bar above the pages: back button (R.id.back_ths), the title or a page's own center
 * view, a page's right view, and the menu button that opens the drawer.
 */
public class TitleBar extends RelativeLayout {

    private View back;
    private TextView title;
    private ViewGroup center;
    private ViewGroup right;
    private View menu;

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        back = findViewById(R.id.back_ths);
        title = (TextView) findViewById(R.id.title_bar_title);
        center = (ViewGroup) findViewById(R.id.title_bar_center);
        right = (ViewGroup) findViewById(R.id.title_bar_right);
        menu = findViewById(R.id.title_bar_menu);
    }

    public void setBGBitmapRes(int resId) {
        setBackgroundResource(resId);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    public void setOnMenuClickListener(View.OnClickListener listener) {
        menu.setOnClickListener(listener);
    }

    public String getTitle() {
        return title.getText().toString();
    }

    /**
     * Shows a page's title settings; without them the plain title. The back button shows when
     * the page can go back and the settings do not hide it.
     */
    public void apply(PageViewState state, String defaultTitle, boolean canGoBack) {
        center.removeAllViews();
        right.removeAllViews();
        setVisibility(state == null || state.getTitleBarVisible() ? VISIBLE : GONE);
        String text = state != null && state.getTitle() != null ? state.getTitle() : defaultTitle;
        title.setText(text != null ? text : "");
        View centerView = state != null ? state.getCenterView() : null;
        if (centerView != null) {
            detach(centerView);
            center.addView(centerView);
            title.setVisibility(GONE);
        } else {
            title.setVisibility(VISIBLE);
        }
        View rightView = state != null ? state.getRightView() : null;
        if (rightView != null && state.getRightVisible()) {
            detach(rightView);
            right.addView(rightView);
        }
        boolean showBack = canGoBack && (state == null || state.getBackVisible());
        back.setVisibility(showBack ? VISIBLE : GONE);
        menu.setVisibility(state == null || state.getMenuVisible() ? VISIBLE : GONE);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
