/*
 * Asks the user, in a two-button dialog built on the owner's context, whether to sign the
 * bank-securities transfer agreement, because the feature stays unavailable until it is signed. OK
 * goes to CapitalSignPositiveListener, which dismisses the dialog and queues CapitalSignRunnable's
 * request. Cancel goes to CapitalSignNegativeListener, which only dismisses.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.WeiTuoChichangPersonalCapital;
import com.evtanix.plat.android.HongtaSecurity.R;

public class CapitalSignDialogTask implements Runnable {

    final WeiTuoChichangPersonalCapital owner;
    final String title;

    public CapitalSignDialogTask(WeiTuoChichangPersonalCapital capital, String dialogTitle) {
        owner = capital;
        title = dialogTitle;
    }

    @Override
    public void run() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(owner.getContext());
        dialog.setTitle(title);
        dialog.setMessage("您还未签署银证转账协议，暂时无法使用此功能。是否签署协议？");
        dialog.setPositiveButton(owner.getContext().getResources().getString(R.string.button_ok), new CapitalSignPositiveListener(this));
        // Cancel passes its resource id straight to the builder, while OK resolves its string
        // first. Both end up as the localized label.
        dialog.setNegativeButton(R.string.button_cancel, new CapitalSignNegativeListener(this));
        dialog.create().show();
    }
}
