/*
 * Holds one row of a RzrqZxZjhq list. Its public position, view and FundRecord fields are filled
 * by whoever builds the row.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;

public class ZjhqViewHolder {
    public int position;
    public View view;
    public FundRecord item;

    final RzrqZxZjhq zjhq;

    private ZjhqViewHolder(RzrqZxZjhq caller) {
        this.zjhq = caller;
    }

    public  ZjhqViewHolder(RzrqZxZjhq caller, ZjhqInputWatcher watcher) {
        this(caller);
    }
}
