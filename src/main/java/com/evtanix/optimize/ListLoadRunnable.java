/*
 * Runnable wrapper so that CJTJList.requestData for the held list can be posted or scheduled.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.CJTJList;

public class ListLoadRunnable implements Runnable {

    final CJTJList list;

    public ListLoadRunnable(CJTJList l) {
        list = l;
    }

    @Override
    public void run() {
        CJTJList.requestData(list);
    }
}
