package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The scroll view around the capital (funds) table; it is scrolled back to the top on refresh. */
public class HXCapitalScrollView extends ScrollView {

    public HXCapitalScrollView(Context context) {
        super(context);
    }

    public HXCapitalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
