/*
 * Dismiss listener whose onDismiss is empty, so closing a dialog triggers no action here; the
 * component is only stored.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeiTuoPHAndZQ;

/**
 * 中签对话框关闭监听器，onDismiss为空方法
 */
public class ZqPopupDismissListener implements DialogInterface.OnDismissListener {

    final WeiTuoPHAndZQ zq;

    public ZqPopupDismissListener(WeiTuoPHAndZQ zq) {
        this.zq = zq;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
