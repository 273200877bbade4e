/*
 * Dismiss listener that makes the owner's submit button clickable again whenever the dialog
 * closes, by any route; a null submit button is skipped.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhk;

public class RzrqZxMqhkEnableOnDismiss implements DialogInterface.OnDismissListener {
    final RzrqZxMqhk owner;

    public RzrqZxMqhkEnableOnDismiss(RzrqZxMqhk rzrqZxMqhk) {
        this.owner = rzrqZxMqhk;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        if (RzrqZxMqhk.getSubmitButton(this.owner) != null) {
            RzrqZxMqhk.getSubmitButton(this.owner).setClickable(true);
        }
    }
}
