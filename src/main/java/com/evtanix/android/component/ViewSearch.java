package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evtanix.optimize.ViewSearchClickListener;

/**
 * The search box of a page's head: a tap opens the stock search (2299).
 */
public class ViewSearch extends LinearLayout {

    public ViewSearch(Context context) {
        super(context);
        setOnClickListener(new ViewSearchClickListener(this));
    }

    public ViewSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ViewSearchClickListener(this));
    }
}
