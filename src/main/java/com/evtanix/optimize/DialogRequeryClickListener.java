/*
 * Button listener that closes its dialog and asks the owning screen to request its data again, but
 * only when it was built with requery true.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxFinancingBuy;

public class DialogRequeryClickListener implements View.OnClickListener {

    final RzrqZxFinancingBuy owner;

    final Dialog dialog;

    final boolean requery;

    public DialogRequeryClickListener(RzrqZxFinancingBuy owner, Dialog dialog, boolean requery) {
        this.owner = owner;
        this.dialog = dialog;
        this.requery = requery;
    }

    @Override
    public void onClick(View v) {
        // Unlike the other dialog listeners there is no null check here, so the dialog passed in
        // must be non-null.
        this.dialog.dismiss();

        if (this.requery) {
            this.owner.request();
        }
    }
}
