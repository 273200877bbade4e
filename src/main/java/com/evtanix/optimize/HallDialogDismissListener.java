/*
 * Click listener that closes the dialog it was built with. A null dialog makes the click do
 * nothing, and the hall reference is only stored.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.zheshang.NetWorkHallForZs;

public class HallDialogDismissListener implements View.OnClickListener {
    final NetWorkHallForZs hall;
    final Dialog dialog;

    public HallDialogDismissListener(NetWorkHallForZs master, Dialog dlg) {
        hall = master;
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
