package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The tab bar at the bottom of the main screen: one child view per tab, the selected one marked
 * selected.
 */
public class TabWidget extends LinearLayout {

    public TabWidget(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public TabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Marks the tab at index selected and the others not. */
    public void setCurrentTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == index);
        }
    }

    /** The tab view with this tag, or null. */
    public View findTab(String tag) {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            if (tag != null && tag.equals(tab.getTag())) {
                return tab;
            }
        }
        return null;
    }
}
