package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Root of the home tab's page queue (pagequeue_firstpage_frame): the queue's tab row over its
 * scroller of home pages.
 */
public class FirstPageQueue extends LinearLayout {

    public FirstPageQueue(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A home page of the queue came to the front: the queue shows its tab row with it. */
    public void attach() {
        View bar = findViewById(R.id.navi_bar);
        if (bar != null) {
            bar.setVisibility(VISIBLE);
        }
    }
}
