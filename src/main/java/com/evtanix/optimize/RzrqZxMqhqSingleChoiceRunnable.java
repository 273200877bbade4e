/*
 * Shows a single-choice dialog built from the class's static first item list. It preselects the
 * owner's first index and routes taps to the owner's first listener; no title or buttons are set.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhq;

public class RzrqZxMqhqSingleChoiceRunnable implements Runnable {
    final RzrqZxMqhq owner;

    public RzrqZxMqhqSingleChoiceRunnable(RzrqZxMqhq rzrqZxMqhq) {
        this.owner = rzrqZxMqhq;
    }

    @Override // java.lang.Runnable
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.getContext());
        builder.setSingleChoiceItems(RzrqZxMqhq.getFirstChoiceItems(), RzrqZxMqhq.getFirstChoiceIndex(this.owner), RzrqZxMqhq.getFirstChoiceListener(this.owner));
        builder.show();
    }
}
