package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.optimize.PageQueueVisibilityListener;

/** The quote tab's page row: as the news row, and it hides when the queue hides its bar. */
public class HangQingPageQueueNavBar extends ZhiXunPageQueueNavBar implements PageQueueVisibilityListener {

    public HangQingPageQueueNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onVisibleChange(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
