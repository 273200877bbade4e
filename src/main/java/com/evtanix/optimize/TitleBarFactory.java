package com.evtanix.optimize;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Views that pages put into the title bar through PageViewState (title, right-hand buttons).
 * They are themed with ResourceUtil when made.
 */
public final class TitleBarFactory {

    /** Frame of the stock search page. */
    private static final int FRAME_STOCK_SEARCH = 2299;
    /** createTextButton style: the text on the title bar button background. */
    public static final int STYLE_BUTTON = 1;

    private TitleBarFactory() {
    }

    /** The centred title text; it carries LinearLayout params, which callers may adjust. */
    public static View createTitleView(Context context, String title) {
        TextView view = new TextView(context);
        view.setText(title);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setTextColor(ResourceUtil.getColor(context, R.color.titlebar_title_color));
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * A title with a drop-down arrow (R.id.browserlist_title, R.id.down and R.id.up; the up arrow
     * starts hidden), for pages whose title opens a list.
     */
    public static View createTitleBar(Context context, String title) {
        RelativeLayout bar = new RelativeLayout(context);
        TextView titleView = (TextView) createTitleView(context, title);
        titleView.setId(R.id.browserlist_title);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(titleView, titleParams);

        int arrowSize = dp(context, 12);
        ImageView down = new ImageView(context);
        down.setId(R.id.down);
        down.setImageResource(android.R.drawable.arrow_down_float);
        RelativeLayout.LayoutParams downParams = new RelativeLayout.LayoutParams(arrowSize, arrowSize);
        downParams.addRule(RelativeLayout.RIGHT_OF, R.id.browserlist_title);
        downParams.addRule(RelativeLayout.CENTER_VERTICAL);
        downParams.leftMargin = dp(context, 4);
        bar.addView(down, downParams);

        ImageView up = new ImageView(context);
        up.setId(R.id.up);
        up.setImageResource(android.R.drawable.arrow_up_float);
        up.setVisibility(View.GONE);
        bar.addView(up, new RelativeLayout.LayoutParams(downParams));
        return bar;
    }

    /** A plain text item of the title bar. */
    public static View createTextView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(ResourceUtil.getColor(context, R.color.titlebar_title_color));
        view.setGravity(Gravity.CENTER);
        int pad = dp(context, 8);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    /** A text button; style STYLE_BUTTON puts it on the title bar button background. */
    public static View createTextButton(Context context, String text, int style, View.OnClickListener listener) {
        View view = createTextView(context, text);
        if (style == STYLE_BUTTON) {
            view.setBackgroundResource(ResourceUtil.getDrawableRes(context, R.drawable.titlebar_item_bg));
        }
        view.setOnClickListener(listener);
        return view;
    }

    /** An icon button showing the drawable iconId (the caller sets the click listener). */
    public static View createImageButton(Context context, int iconId) {
        ImageView view = new ImageView(context);
        view.setImageResource(ResourceUtil.getDrawableRes(context, iconId));
        view.setBackgroundResource(ResourceUtil.getDrawableRes(context, R.drawable.titlebar_item_bg));
        view.setScaleType(ImageView.ScaleType.CENTER);
        int width = context.getResources().getDimensionPixelSize(R.dimen.titlebar_left_width);
        view.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public static View createImageButton(Context context, int iconId, View.OnClickListener listener) {
        View view = createImageButton(context, iconId);
        view.setOnClickListener(listener);
        return view;
    }

    /**
     * Two icon buttons side by side (ids R.id.title_bar_right1 and R.id.title_bar_right2), both
     * sent to listener.
     */
    public static View createIconPair(Context context, int firstIconId, int secondIconId,
            View.OnClickListener listener) {
        LinearLayout pair = new LinearLayout(context);
        pair.setOrientation(LinearLayout.HORIZONTAL);
        View first = createImageButton(context, firstIconId, listener);
        first.setId(R.id.title_bar_right1);
        View second = createImageButton(context, secondIconId, listener);
        second.setId(R.id.title_bar_right2);
        pair.addView(first);
        pair.addView(second);
        return pair;
    }

    /** The usual right-hand button: search, which opens the stock search page. */
    public static View createDefaultRightView(Context context) {
        return createImageButton(context, R.drawable.title_bar_search_normal, new SearchClick());
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static final class SearchClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            RequestDispatcher.submitTask(new RequestPacket(1, FRAME_STOCK_SEARCH));
        }
    }
}
