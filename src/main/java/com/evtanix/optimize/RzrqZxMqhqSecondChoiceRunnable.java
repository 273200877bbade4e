/*
 * Shows a single-choice dialog built from the class's static second item list. It preselects the
 * owner's second index and routes taps to the owner's second listener; no title or buttons are
 * set.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhq;

public class RzrqZxMqhqSecondChoiceRunnable implements Runnable {
    final RzrqZxMqhq owner;

    public RzrqZxMqhqSecondChoiceRunnable(RzrqZxMqhq rzrqZxMqhq) {
        this.owner = rzrqZxMqhq;
    }

    @Override // java.lang.Runnable
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.getContext());
        builder.setSingleChoiceItems(RzrqZxMqhq.getSecondChoiceItems(), RzrqZxMqhq.getSecondChoiceIndex(this.owner), RzrqZxMqhq.getSecondChoiceListener(this.owner));
        builder.show();
    }
}
