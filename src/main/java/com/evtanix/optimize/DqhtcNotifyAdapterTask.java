/*
 * Runnable that tells the WeituoMicroloanDqhtC view's adapter its data has changed, and does
 * nothing while that adapter is still null.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanDqhtC;

public class DqhtcNotifyAdapterTask implements Runnable {
    final WeituoMicroloanDqhtC view;

    public DqhtcNotifyAdapterTask(WeituoMicroloanDqhtC c) {
        view = c;
    }

    public void run() {
        if (WeituoMicroloanDqhtC.getAdapter(view) != null) {
            WeituoMicroloanDqhtC.getAdapter(view).notifyDataSetChanged();
        }
    }
}
