package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.lof.LOFjjsh;

/**
 * Row holder for the LOF list; view, item and position are public and filled in by the caller.
 */
public class LofItemHolder {
    final LOFjjsh host;
    public View view;
    public ItemData item;
    public int position;
    private LofItemHolder(LOFjjsh host) {
        this.host = host;
    }

    // The token argument only opens the private constructor to the host page.
    public LofItemHolder(LOFjjsh host, LofAccessToken token) {
        this(host);
    }

}
