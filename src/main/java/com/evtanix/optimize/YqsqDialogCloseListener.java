/*
 * Closes the dialog it was built with when the attached view is clicked. If that dialog is null,
 * the click does nothing.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanYqsq;

public class YqsqDialogCloseListener implements View.OnClickListener {
    final WeituoMicroloanYqsq page;
    final Dialog dialog;

    public YqsqDialogCloseListener(WeituoMicroloanYqsq weituoMicroloanYqsq, Dialog pdialog) {
        page = weituoMicroloanYqsq;
        dialog = pdialog;
    }

    public void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
