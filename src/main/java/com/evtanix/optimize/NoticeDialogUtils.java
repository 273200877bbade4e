package com.evtanix.optimize;

import android.app.Dialog;
import android.content.Context;

import com.evtanix.plat.android.HongtaSecurity.R;

/** Notice dialogs that callers keep so they can close them later. */
public final class NoticeDialogUtils {

    private NoticeDialogUtils() {
    }

    /** Shows a notice with an OK button that closes it, and returns the dialog. */
    public static Dialog showNoticeDialog(Context context, String title, String message) {
        Dialog dialog = DialogFactory.createDialog(context, title, message,
                context.getResources().getString(R.string.ok_str));
        dialog.show();
        return dialog;
    }

    /** Closes dialog when it is showing; null is ignored. */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
