package com.evtanix.plat.android;

import android.view.View;

/**
 * A tap on a tab of the tab bar: selects that tab.
 */
public class TabClickListener implements View.OnClickListener {

    private final TabActivity activity;
    private final int index;

    public TabClickListener(TabActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(index);
    }
}
