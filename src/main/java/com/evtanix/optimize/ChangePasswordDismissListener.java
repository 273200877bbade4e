/*
 * When the dialog closes, sends empty message 2 to the page's handler; ChangePasswordHandler uses
 * message 2 to clear all three password inputs.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqChangePassword;

/**
 * 对话框关闭监听器
 *
 */
public class ChangePasswordDismissListener implements DialogInterface.OnDismissListener {
    final RzrqChangePassword page;

    public ChangePasswordDismissListener(RzrqChangePassword page) {
        this.page = page;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        RzrqChangePassword.getHandler(page).sendEmptyMessage(2);
    }
}
