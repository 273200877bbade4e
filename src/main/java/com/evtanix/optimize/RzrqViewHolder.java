/*
 * Row holder with public view, position and item fields for callers to fill in, tied to one
 * transaction; the AccessMarker argument is ignored.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

public class RzrqViewHolder {

    public View view;
    public int position;
    public ItemData item;
    final RzrqTransaction transaction;

    private RzrqViewHolder(RzrqTransaction ctx) {
        this.transaction = ctx;
    }

    public RzrqViewHolder(RzrqTransaction ctx, AccessMarker marker) {
        this(ctx);
    }

}
