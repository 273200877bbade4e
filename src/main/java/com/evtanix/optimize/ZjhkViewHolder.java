/*
 * Holds one row of a RzrqZxZjhk list. Its public position, view and FundRecord fields are filled
 * by whoever builds the row.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhk;

public class ZjhkViewHolder {
    public int position;
    public View view;
    public FundRecord item;

    final RzrqZxZjhk zjhk;

    private ZjhkViewHolder(RzrqZxZjhk caller) {
        this.zjhk = caller;
    }

    public ZjhkViewHolder(RzrqZxZjhk caller, ZjhkDialogDismissListener listener) {
        this(caller);
    }
}
