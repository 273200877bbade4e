/*
 * Per-row holder of a record, a list position and a view for a hbJJjjsg page; the public
 * constructor keeps only the page.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hbjj.hbJJjjsg;

public class ChedanRowHolder {
    final hbJJjjsg page;
    public FundRecord record;
    public int position;
    public View view;

    private ChedanRowHolder(hbJJjjsg page) {
        this.page = page;
    }

    public ChedanRowHolder(hbJJjjsg page, AccountCodeWatcher watcher) {
        this(page);
    }
}
