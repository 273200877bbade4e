package com.evtanix.optimize;

import android.app.AlertDialog;
import android.app.Dialog;

import com.evtanix.android.weituo.component.hkstock.WithDrawalsHK;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Shows a message with a single OK button. The code decides, when the dialog is dismissed, whether
 * the withdrawals list is reloaded.
 */
public class WithDrawalsHKMessageDialogTask implements Runnable {
    final WithDrawalsHK withDrawals;
    final String title;
    final String message;
    final int code;

    public WithDrawalsHKMessageDialogTask(WithDrawalsHK withDrawals, String title, String message, int code) {
        this.withDrawals = withDrawals;
        this.title = title;
        this.message = message;
        this.code = code;
    }

    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(withDrawals.getContext());
        builder.setTitle(this.title);
        builder.setMessage(this.message);
        // The listener does nothing itself. The AlertDialog button closes the dialog, and the
        // dismiss listener then does the work.
        builder.setPositiveButton(R.string.button_ok, new NoOpClickListener(this));
        Dialog dialog = builder.create();
        dialog.setOnDismissListener(new WithDrawalsHKRefreshDismissListener(this));
        dialog.show();
    }
}
