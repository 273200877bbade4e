/*
 * Click listener for a confirmation dialog that always dismisses it first. When built with
 * needRequest true, it then calls the owner's request and its after-confirm step, in that order.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhk;

public class RzrqZxMqhkConfirmClick implements View.OnClickListener {
    final Dialog dialog;
    final boolean needRequest;
    final RzrqZxMqhk owner;

    public RzrqZxMqhkConfirmClick(RzrqZxMqhk rzrqZxMqhk, Dialog dialog, boolean z) {
        this.owner = rzrqZxMqhk;
        this.dialog = dialog;
        this.needRequest = z;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.dialog.dismiss();
        // With needRequest false the click is a plain close.
        if (this.needRequest) {
            this.owner.request();
            RzrqZxMqhk.afterConfirmRequest(this.owner);
        }
    }
}
