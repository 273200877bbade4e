/*
 * Closes the dialog given at construction on click. Unlike ZqNullSafeDismissClickListener it does
 * not check for null, so a dialog must be supplied.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.WeiTuoPHAndZQ;

/**
 * 中签对话框关闭点击监听器
 */
public class ZqDialogDismissClickListener implements View.OnClickListener {

    final WeiTuoPHAndZQ zq;
    final Dialog dialog;

    public ZqDialogDismissClickListener(WeiTuoPHAndZQ zq, Dialog dialog) {
        this.zq = zq;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
