/*
 * Dismisses the dialog on click. Unlike the other close listeners here there is no null check, so
 * the dialog passed in must not be null.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkstock.HkStockPermissionOpen;

public class PermissionOpenCloseListener implements View.OnClickListener {
    final HkStockPermissionOpen panel;
    final Dialog dialog;

    public PermissionOpenCloseListener(HkStockPermissionOpen open, Dialog dialog) {
        this.panel = open;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
    }
}
