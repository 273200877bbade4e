/*
 * Runnable that builds and shows a one-button notice dialog for a WeituoMicroloanCreditQuery view,
 * with the stored message as the dialog's body text.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanCreditQuery;
import com.evtanix.plat.android.HongtaSecurity.R;

public class CreditQueryDialogTask implements Runnable {
    final WeituoMicroloanCreditQuery view;
    final String message;

    public CreditQueryDialogTask(WeituoMicroloanCreditQuery query, String s) {
        view = query;
        message = s;
    }

    public void run() {
        String title = "提示";
        String hint = message;
        String okString = "确定";
        Dialog dialog = DialogFactory.createDialog(view.getContext(), title, hint, okString);

        // The ok button is looked up by id inside the dialog just created, and its listener
        // dismisses that same dialog.
        View ok = dialog.findViewById(R.id.ok_btn);
        ok.setOnClickListener(new CreditQueryDismissListener(this, dialog));

        dialog.show();
    }
}
