/*
 * Runnable that shows a single-choice list of the caller's first options, with the current first
 * selection checked. Each pick goes to the caller's first-choice listener.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;

public class ZjhqSingleChoiceDialogTask implements Runnable {
    final RzrqZxZjhq zjhq;

    public ZjhqSingleChoiceDialogTask(RzrqZxZjhq caller) {
        this.zjhq = caller;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(zjhq.getContext());
        builder.setSingleChoiceItems(zjhq.getFirstOptions(), zjhq.getFirstSelection(zjhq), zjhq.getFirstChoiceListener(zjhq));
        // builder.show creates and displays the dialog in one call.
        builder.show();
    }
}
