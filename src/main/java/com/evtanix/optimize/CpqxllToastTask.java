/*
 * Runnable that shows, as a toast in the view's context, the tip text that
 * WeituoMicroloanCpqxll.getTipText returns for the given view.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanCpqxll;

public class CpqxllToastTask implements Runnable {
    final WeituoMicroloanCpqxll view;

    public CpqxllToastTask(WeituoMicroloanCpqxll cpqxll) {
        view = cpqxll;
    }

    public void run() {
        Toast.makeText(view.getContext(), WeituoMicroloanCpqxll.getTipText(view),
                2000).show();
    }
}
