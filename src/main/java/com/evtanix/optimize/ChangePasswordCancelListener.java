/*
 * Click listener that dismisses the dialog it was given; with a null dialog the click does
 * nothing, and the page stays untouched.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqChangePassword;

/**
 * 对话框取消监听器
 *
 */
public class ChangePasswordCancelListener implements View.OnClickListener {
    final RzrqChangePassword page;
    final Dialog dialog;

    public ChangePasswordCancelListener(RzrqChangePassword page, Dialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
