/*
 * Runnable that asks the WithDrawalsHK page's adapter to redraw its rows, and skips the call when
 * getAdapter returns null.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.WithDrawalsHK;

public class NotifyAdapterTask implements Runnable {
    final WithDrawalsHK withDrawals;

    public NotifyAdapterTask(WithDrawalsHK withDrawals) {
        this.withDrawals = withDrawals;
    }

    public void run() {
        if(WithDrawalsHK.getAdapter(withDrawals) != null) {
            WithDrawalsHK.getAdapter(withDrawals).notifyDataSetChanged();
        }
    }
}
