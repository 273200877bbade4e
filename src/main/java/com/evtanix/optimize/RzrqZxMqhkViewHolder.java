/*
 * Holds a view, an index and a fund record together with their owner. The public constructor
 * ignores its marker argument and only forwards to the private one.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhk;

public class RzrqZxMqhkViewHolder {
    public FundRecord item;
    public int index;
    final RzrqZxMqhk owner;
    public View view;

    private RzrqZxMqhkViewHolder(RzrqZxMqhk rzrqZxMqhk) {
        this.owner = rzrqZxMqhk;
    }

    public RzrqZxMqhkViewHolder(RzrqZxMqhk rzrqZxMqhk, RzrqZxMqhkAccessMarker marker) {
        this(rzrqZxMqhk);
    }
}
