/*
 * Holds a row's view, position and ItemData for an LOFjjrg list. The public constructor accepts a
 * LofJjrgAmountWatcher but stores only the page.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.lof.LOFjjrg;

public class LofJjrgViewHolder {
    public View view;
    public int position;
    public ItemData model;
    final LOFjjrg fjjrg;

    private LofJjrgViewHolder(LOFjjrg fjjrg) {
        this.fjjrg = fjjrg;
    }

    public LofJjrgViewHolder(LOFjjrg fjjrg, LofJjrgAmountWatcher watcher) {
        this(fjjrg);
    }
}
