package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.plat.android.HongtaSecurity.R;

class OrderCheckConfirmDialogTask implements Runnable {
    OrderCheckConfirmDialogTask(OrderCheckRequester outer, String str1, String str2) {
        this.outer = outer;
        this.title = str1;
        this.message = str2;
    }
    @Override
    public void run() {
        String confirm = this.outer.transaction.getResources().getString(R.string.button_ok);
        String cancel = this.outer.transaction.getResources().getString(R.string.button_cancel);
        // Cancel and confirm text are passed in that order. The buttons are then found by the
        // ok_btn and cancel_btn ids.
        Dialog dlg = DialogFactory.createDialog(this.outer.transaction.getContext(), this.title, this.message, cancel, confirm);
        Button confirmButton = (Button) dlg.findViewById(R.id.ok_btn);
        // Both listeners are attached before show(), so neither button is live without its
        // handler.
        confirmButton.setOnClickListener(new TransactionDialogClickListener(this, dlg));
        Button cancelButton = (Button) dlg.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(new OrderCheckDismissListener(this, dlg));
        dlg.show();
    }
    final String message;
    final OrderCheckRequester outer;
    final String title;
}
