package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.weituo.component.hkustrade.HkUsWeiTuo;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Builds and shows a two-button confirm dialog; as a Runnable it can be posted to run later.
 */
public class HkUsWeiTuoConfirmDialogRunnable implements Runnable {
    final HkUsWeiTuo weiTuo;

    final String message;
    final String title;

    public HkUsWeiTuoConfirmDialogRunnable(HkUsWeiTuo weiTuo, String title, String message) {
        this.weiTuo = weiTuo;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        String okText = weiTuo.getResources().getString(R.string.button_ok);
        String cancelText = weiTuo.getResources().getString(R.string.button_cancel);
        // Argument order is title, message, cancel text, then OK text.
        Dialog dialog = DialogFactory.createDialog(weiTuo.getContext(), title, message, cancelText, okText);
        Button okButton = (Button) dialog.findViewById(R.id.ok_btn);
        // All listeners are attached before show, so no click arrives unhandled.
        okButton.setOnClickListener(new HkUsWeiTuoConfirmOkClickListener(this, dialog));
        Button cancelButton = (Button) dialog.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(new HkUsWeiTuoConfirmCancelClickListener(this, dialog));
        dialog.setOnDismissListener(new HkUsWeiTuoConfirmDismissListener(this));
        dialog.show();
    }
}
