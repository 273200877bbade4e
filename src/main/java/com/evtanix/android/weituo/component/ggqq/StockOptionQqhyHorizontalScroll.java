package com.evtanix.android.weituo.component.ggqq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.ScrollToPositionTask;
import com.evtanix.optimize.SelectionCallback;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The row of underlyings at the top of the option contract picker: one tab per underlying; the
 * tab chosen is marked, scrolled into view and reported (index, the row's selection type).
 */
public class StockOptionQqhyHorizontalScroll extends HorizontalScrollView implements View.OnClickListener {

    private ViewGroup content;
    private int selectionType;
    private SelectionCallback callback;

    public StockOptionQqhyHorizontalScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The row's tab container, its selection type and whom to tell. */
    public void init(View content, int selectionType, SelectionCallback callback) {
        this.content = (ViewGroup) content;
        this.selectionType = selectionType;
        this.callback = callback;
    }

    /** One tab per name. */
    public void setList(String[] names) {
        content.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < names.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(names[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTag(Integer.valueOf(i));
            tab.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
            tab.setOnClickListener(this);
            content.addView(tab, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        clickTextView((Integer) v.getTag());
    }

    /** Chooses the tab at index and reports it. */
    public void clickTextView(int index) {
        if (index < 0 || index >= content.getChildCount()) {
            return;
        }
        for (int i = 0; i < content.getChildCount(); i++) {
            TextView tab = (TextView) content.getChildAt(i);
            tab.setTextColor(ResourceUtil.getColor(getContext(), i == index ? R.color.new_blue : R.color.text_dark_color));
        }
        post(new ScrollToPositionTask(this, content.getChildAt(index).getLeft()));
        if (callback != null) {
            callback.onSelected(index, selectionType, index);
        }
    }
}
