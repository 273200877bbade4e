/*
 * Runnable that builds and shows a confirm dialog on the page's context. The message says the
 * bank-securities transfer agreement is not signed, so the feature is unavailable, and asks
 * whether to sign. OK leads through AgreementConfirmListener to request 3902, and Cancel only
 * closes the dialog.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.WeituoFirstPage;
import com.evtanix.plat.android.HongtaSecurity.R;

public class SignAgreementDialogRunnable implements Runnable {
    final WeituoFirstPage page;

    public SignAgreementDialogRunnable(WeituoFirstPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.page.getContext());
        builder.setTitle(WeituoFirstPage.getDialogTitle(this.page));
        builder.setMessage("您还未签署银证转账协议，暂时无法使用此功能。是否签署协议？");
        // The positive label is resolved to a string first, while the negative button takes the
        // resource id directly; AlertDialog.Builder accepts both forms.
        builder.setPositiveButton(this.page.getContext().getResources().getString(R.string.button_ok), new AgreementConfirmListener(this));
        builder.setNegativeButton(R.string.button_cancel, new AgreementCancelListener(this));
        builder.create().show();
    }
}
