/*
 * Click listener that moves input focus and then dismisses its dialog. Action 1 sends focus to the
 * owner's price field, action 2 to its amount field, and any other action only dismisses.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhk;

public class RzrqZxMqhkFocusClick implements View.OnClickListener {
    final int action;
    final Dialog dialog;
    final RzrqZxMqhk owner;

    public RzrqZxMqhkFocusClick(RzrqZxMqhk rzrqZxMqhk, int i, Dialog dialog) {
        this.owner = rzrqZxMqhk;
        this.action = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (this.action) {
            case 1:
                // Clearing the owner's focus first drops whatever child holds it before the target
                // field asks for focus.
                this.owner.clearFocus();
                RzrqZxMqhk.getPriceEdit(this.owner).requestFocus();
                break;
            case 2:
                this.owner.clearFocus();
                RzrqZxMqhk.getAmountEdit(this.owner).requestFocus();
                break;
        }
        this.dialog.dismiss();
    }
}
