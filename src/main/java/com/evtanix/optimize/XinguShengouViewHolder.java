/*
 * Row holder for a XinguShengou list, keeping the row's view, data and position; the public
 * constructor ignores its watcher argument.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.XinguShengou;

public class XinguShengouViewHolder {
    public View view;
    public ItemData data;
    public int position;
    final XinguShengou owner;

    private XinguShengouViewHolder(XinguShengou owner) {
        this.owner = owner;
    }

    public XinguShengouViewHolder(XinguShengou owner, XinguShengouCodeWatcher ignoredWatcher) {
        this(owner);
    }
}
