/*
 * Click listener that only dismisses the dialog passed to its constructor; nothing on the owner
 * changes. The dialog is dismissed without a check, so it must be non-null.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhk;

public class RzrqZxMqhkCloseClick implements View.OnClickListener {
    final Dialog dialog;
    final RzrqZxMqhk owner;

    public RzrqZxMqhkCloseClick(RzrqZxMqhk rzrqZxMqhk, Dialog dialog) {
        this.owner = rzrqZxMqhk;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
