/*
 * Click listener that dismisses a dialog belonging to a WeituoMicroloanDqhtC view, and does
 * nothing when it was built with a null dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanDqhtC;

public class DqhtcDismissListener implements View.OnClickListener {
    final WeituoMicroloanDqhtC view;
    final Dialog dialog;

    public DqhtcDismissListener(WeituoMicroloanDqhtC c, Dialog dialog) {
        view = c;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
