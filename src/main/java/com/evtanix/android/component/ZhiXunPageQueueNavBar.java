package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.view.ViewScroller;

/** The tab row of the news (and quote) page queues: page names, bound to the queue's scroller. */
public class ZhiXunPageQueueNavBar extends PageQueueNaviBarBase {

    private ViewScroller scroller;

    public ZhiXunPageQueueNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initToolBarModel(String[] names) {
        setTabs(names, 0);
    }

    public void setViewScroller(ViewScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    protected ViewScroller getScroller() {
        return scroller;
    }
}
