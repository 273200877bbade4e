/*
 * Click listener that runs the owner's option action only when built with action 0, then dismisses
 * the dialog if one was given.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhk;

public class RzrqZxMqhkOptionClick implements View.OnClickListener {
    final int action;
    final Dialog dialog;
    final RzrqZxMqhk owner;

    public RzrqZxMqhkOptionClick(RzrqZxMqhk rzrqZxMqhk, int i, Dialog dialog) {
        this.owner = rzrqZxMqhk;
        this.action = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                RzrqZxMqhk.runOptionAction(this.owner);
                break;
        }
        // A null dialog is tolerated here, unlike in the close and dismiss listeners.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
