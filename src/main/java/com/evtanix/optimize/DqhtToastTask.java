/*
 * Runnable that shows, as a toast in the view's context, the tip text that
 * WeituoMicroloanDqht.getTipText returns for the view.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanDqht;

public class DqhtToastTask implements Runnable {
    final WeituoMicroloanDqht view;

    public DqhtToastTask(WeituoMicroloanDqht dqht) {
        view = dqht;
    }

    public void run() {
        Toast.makeText(view.getContext(), WeituoMicroloanDqht.getTipText(view), 2000).show();
    }
}
