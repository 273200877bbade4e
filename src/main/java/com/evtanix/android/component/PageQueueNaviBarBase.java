package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.view.ViewScroller;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.PageFocusListener;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The tab row of a page queue (R.id.navi_bar): one tab per page of the queue; a tap shows that
 * page in the queue's scroller, and the tab of the page in front is marked.
 */
public abstract class PageQueueNaviBarBase extends LinearLayout implements ComponentLifecycle, PageFocusListener {

    private TextView[] tabs = new TextView[0];
    private int current;

    public PageQueueNaviBarBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Shows one tab per label, the one at index current marked. */
    protected void setTabs(String[] labels, int current) {
        removeAllViews();
        tabs = new TextView[labels == null ? 0 : labels.length];
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(labels[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewScroller scroller = getScroller();
                    if (scroller != null) {
                        scroller.setCurrentView(index);
                    }
                }
            });
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabs[i] = tab;
        }
        select(current);
    }

    /** The scroller of the queue whose pages the tabs stand for. */
    protected ViewScroller getScroller() {
        View parent = (View) getParent();
        return parent == null ? null : (ViewScroller) parent.findViewById(R.id.queue_scroller);
    }

    protected void select(int index) {
        current = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(ResourceUtil.getColor(getContext(),
                    i == index ? R.color.navi_bar_selected_color : R.color.text_dark_color));
        }
    }

    @Override
    public void pageQueueFocusPageChange(int pageQueueId, int pageId, int index) {
        if (index >= 0 && index < tabs.length) {
            select(index);
        }
    }

    @Override
    public void onForeground() {
        select(current);
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }
}
