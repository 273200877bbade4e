/*
 * Dialog button handler used for the success/failure result dialog; its only action is to dismiss
 * the dialog.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.MicroLoanByNum;

// 关闭成功/失败提示对话框
class DialogDismissOnClickListener implements android.content.DialogInterface.OnClickListener {
    final MicroLoanByNum owner;

    DialogDismissOnClickListener(MicroLoanByNum loan) {
        owner = loan;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null dialog is skipped rather than dereferenced.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
