package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.ToolBarStateChangeListener;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of choices in a K-line tool bar popup: one text per item with a thin divider after
 * each, so item n is child 2n. A tap selects the item and tells the listeners.
 */
public class KlineToolBarPopView extends LinearLayout implements View.OnClickListener {

    private final List<ToolBarStateChangeListener> listeners = new ArrayList<ToolBarStateChangeListener>();
    private int type;
    private int selectedIndex = -1;
    private View selectedView;

    public KlineToolBarPopView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public KlineToolBarPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Fills the row with the items of one list (the period or indicator names).
     */
    public void initToolBarModel(int type, String[] items) {
        this.type = type;
        removeAllViews();
        selectedIndex = -1;
        selectedView = null;
        if (items == null) {
            return;
        }
        int margin = getResources().getDimensionPixelSize(R.dimen.kline_toolbar_detail_item_left);
        int textColor = ResourceUtil.getColor(getContext(), R.color.text_dark_color);
        for (int i = 0; i < items.length; i++) {
            TextView text = new TextView(getContext());
            text.setText(items[i]);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setTextColor(textColor);
            text.setGravity(Gravity.CENTER);
            text.setTag(Integer.valueOf(i));
            text.setOnClickListener(this);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            addView(text, lp);
            View divider = new View(getContext());
            divider.setBackgroundColor(0xffcccccc);
            addView(divider, new LayoutParams(1, LayoutParams.MATCH_PARENT));
        }
    }

    public void addStateChangeListener(ToolBarStateChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Shows this item as the selected one.
     */
    public void setShowClick(View view) {
        if (selectedView != null) {
            selectedView.setSelected(false);
            if (selectedView instanceof TextView) {
                ((TextView) selectedView).setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
            }
        }
        selectedView = view;
        if (view != null) {
            view.setSelected(true);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(ResourceUtil.getColor(getContext(), R.color.kline_toolbar_setting_cfqclick));
            }
            Object tag = view.getTag();
            if (tag instanceof Integer) {
                selectedIndex = (Integer) tag;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (!(tag instanceof Integer)) {
            return;
        }
        int last = selectedIndex;
        setShowClick(v);
        for (ToolBarStateChangeListener l : new ArrayList<ToolBarStateChangeListener>(listeners)) {
            l.onSelectedIndexChange(type, (Integer) tag, last);
        }
    }
}
