/*
 * Cancel handler for a transfer result dialog. A click dismisses the given dialog, which lets any
 * dismiss listener on it run.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.WeiTuoTransferResult;

public class TransferResultCancelClick implements View.OnClickListener {
    final WeiTuoTransferResult result;
    final Dialog dialog;

    public TransferResultCancelClick(WeiTuoTransferResult newResult, Dialog newDialog) {
        result = newResult;
        dialog = newDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
