/*
 * Click listener for a dialog button, built for either a ServiceCenterQs or a
 * GuoZhaiNiHuiGouFirstPage. Each constructor sets exactly one of owner and page and leaves the
 * other null.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.firstpage.qs.ServiceCenterQs;
import com.evtanix.android.weituo.component.gznhg.GuoZhaiNiHuiGouFirstPage;

public class DismissDialogClickListener implements View.OnClickListener {

    final ServiceCenterQs owner;

    final GuoZhaiNiHuiGouFirstPage page;

    final Dialog dialog;

    public DismissDialogClickListener(ServiceCenterQs owner, Dialog dialog) {
        this.owner = owner;
        this.page = null;
        this.dialog = dialog;
    }

    /**
     * Built for a GuoZhaiNiHuiGouFirstPage, a click dismisses the dialog, then submits the fixed
     * RequestPacket(1, 4643) on every tap.
     */
    public DismissDialogClickListener(GuoZhaiNiHuiGouFirstPage page, Dialog dialog) {
        this.owner = null;
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A non-null page selects the page behavior and returns early. Otherwise the dialog is
        // dismissed when one is present.
        if (page != null) {
            dialog.dismiss();
            RequestPacket actionRequest = new RequestPacket(1, 4643);
            RequestDispatcher.submitTask(actionRequest);
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
