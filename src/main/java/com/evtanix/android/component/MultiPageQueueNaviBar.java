package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A page queue's tab row for pages that bring their own layouts (the queue passes the layout of
 * each page, not titles): a numbered tab per page.
 */
public class MultiPageQueueNaviBar extends PageQueueNaviBarBase {

    public MultiPageQueueNaviBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResIds(int[] layoutIds, int current) {
        String[] labels = new String[layoutIds.length];
        for (int i = 0; i < layoutIds.length; i++) {
            labels[i] = String.valueOf(i + 1);
        }
        setTabs(labels, current);
    }
}
