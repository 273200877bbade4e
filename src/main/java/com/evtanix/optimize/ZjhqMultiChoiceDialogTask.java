/*
 * Runnable that shows a single-choice list of the caller's second options, with the current second
 * selection checked. Each pick goes to the caller's second-choice listener.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;

public class ZjhqMultiChoiceDialogTask implements Runnable {

    final RzrqZxZjhq zjhq;

    public ZjhqMultiChoiceDialogTask(RzrqZxZjhq caller) {
        this.zjhq = caller;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(zjhq.getContext());
        builder.setSingleChoiceItems(zjhq.getSecondOptions(), zjhq.getSecondSelection(zjhq), zjhq.getSecondChoiceListener(zjhq));
        // builder.show creates and displays the dialog in one call.
        builder.show();
    }
}
