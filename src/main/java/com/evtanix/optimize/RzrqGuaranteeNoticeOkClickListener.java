package com.evtanix.optimize;

import android.app.AlertDialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

/**
 * Click handler that sends action packet 3924 and then closes the dialog. With a null dialog the
 * click does nothing, and no packet is sent.
 */
public class RzrqGuaranteeNoticeOkClickListener implements android.view.View.OnClickListener {

    final RzrqTransaction transaction;
    final AlertDialog dialog;

    public RzrqGuaranteeNoticeOkClickListener(RzrqTransaction transacton, final AlertDialog dialog) {
        this.transaction = transacton;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            // The packet goes out before the dismiss, and only when a dialog exists.
            RequestDispatcher.submitTask(new RequestPacket(0, 3924));
            dialog.dismiss();
        }
    }
}
