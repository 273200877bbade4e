package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.gznhg.GuoZhaiNiHuiGouFirstPage;

/**
 * Dismisses the dialog, then submits the fixed ActionRequest(1, 4643) on every tap.
 */
public class DismissDialogClickListener implements View.OnClickListener {
    final GuoZhaiNiHuiGouFirstPage page;
    final Dialog dialog;

    public DismissDialogClickListener(GuoZhaiNiHuiGouFirstPage page, Dialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        ActionRequest actionRequest = new ActionRequest(1, 4643);
        RequestDispatcher.submitTask(actionRequest);
    }
}
