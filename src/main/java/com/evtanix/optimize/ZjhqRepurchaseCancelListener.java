/*
 * Cancel-button handler of ZjhqRepurchaseConfirmTask's dialog. It only closes the dialog and sends
 * no request.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class ZjhqRepurchaseCancelListener implements View.OnClickListener {

    final ZjhqRepurchaseConfirmTask owner;
    final Dialog dialog;


    ZjhqRepurchaseCancelListener(ZjhqRepurchaseConfirmTask owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
