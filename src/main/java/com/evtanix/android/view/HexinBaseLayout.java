package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The vertical root of a page layout that holds a title area and the page's content; scroll
 * views measure their offsets up to it.
 */
public class HexinBaseLayout extends LinearLayout {

    public HexinBaseLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public HexinBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
