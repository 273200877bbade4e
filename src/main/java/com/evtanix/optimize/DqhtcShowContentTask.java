/*
 * Counterpart of DqhtcHideContentTask: it hides the empty view with GONE and makes the content
 * view visible on the WeituoMicroloanDqhtC view.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanDqhtC;

public class DqhtcShowContentTask implements Runnable {
    final WeituoMicroloanDqhtC view;

    public DqhtcShowContentTask(WeituoMicroloanDqhtC c) {
        view = c;
    }

    public void run() {
        WeituoMicroloanDqhtC.getEmptyView(view).setVisibility(View.GONE);
        WeituoMicroloanDqhtC.getContentView(view).setVisibility(View.VISIBLE);
    }
}
