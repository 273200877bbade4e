/*
 * Runnable that switches a WeituoMicroloanDqhtC view to its empty state: the empty view becomes
 * visible and the content view is taken out of the layout with GONE.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanDqhtC;

public class DqhtcHideContentTask implements Runnable {
    final WeituoMicroloanDqhtC view;

    public DqhtcHideContentTask(WeituoMicroloanDqhtC c) {
        view = c;
    }

    public void run() {
        WeituoMicroloanDqhtC.getEmptyView(view).setVisibility(View.VISIBLE);
        WeituoMicroloanDqhtC.getContentView(view).setVisibility(View.GONE);
    }
}
