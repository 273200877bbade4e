/*
 * Dismiss listener with an empty onDismiss, so closing the dialog runs nothing here; the component
 * is only stored.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeiTuoPHAndZQ;

/**
 * 中签对话框关闭监听器
 *
 * onDismiss为空方法
 */
public class ZqDismissListener implements DialogInterface.OnDismissListener {

    final WeiTuoPHAndZQ zq;

    public ZqDismissListener(WeiTuoPHAndZQ zq) {
        this.zq = zq;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
