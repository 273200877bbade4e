package com.evtanix.optimize;

import android.content.DialogInterface;

/**
 * Closes the notice dialog from MicroloanlshtNoticeTask when its button is pressed; the which
 * argument is not checked.
 */
class NoticeDialogDismissListener implements DialogInterface.OnClickListener {
    final MicroloanlshtNoticeTask task;

    NoticeDialogDismissListener(MicroloanlshtNoticeTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
