/*
 * Closes the dialog given at construction when clicked, skipping the call when that dialog is
 * null, a check ZqDialogDismissClickListener does not make.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.WeiTuoPHAndZQ;

/**
 * 中签对话框关闭点击监听器（安全版本）
 *
 * 与ZqDialogDismissClickListener不同: dialog可能为null
 */
public class ZqNullSafeDismissClickListener implements View.OnClickListener {

    final WeiTuoPHAndZQ zq;
    final Dialog dialog;

    public ZqNullSafeDismissClickListener(WeiTuoPHAndZQ zq, Dialog dialog) {
        this.zq = zq;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
