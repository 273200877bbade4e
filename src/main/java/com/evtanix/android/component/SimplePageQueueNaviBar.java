package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;

/** A page queue's tab row with the page titles of the frames config. */
public class SimplePageQueueNaviBar extends PageQueueNaviBarBase {

    public SimplePageQueueNaviBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitles(String[] titles, int current) {
        setTabs(titles, current);
    }
}
