/*
 * Closes the dialog given at construction when clicked; a null dialog makes the click do nothing.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.WeiTuoFxgpjyXYQS;

/**
 * XYQS对话框关闭点击监听器
 */
public class XyqsDialogDismissClickListener implements View.OnClickListener {

    final WeiTuoFxgpjyXYQS xyqs;
    final Dialog dialog;

    public XyqsDialogDismissClickListener(WeiTuoFxgpjyXYQS xyqs, Dialog dialog) {
        this.xyqs = xyqs;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is fixed at construction, unlike the DZXY listeners, which read a shared
        // field.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
