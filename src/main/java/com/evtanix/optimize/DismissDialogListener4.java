/*
 * Click handler for an XNLcRg dialog that only dismisses the dialog passed to its constructor,
 * leaving the owner untouched.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.xinan.XNLcRg;

/**
 * 关闭对话框
 */
public class DismissDialogListener4 implements View.OnClickListener {

    final XNLcRg owner;
    final Dialog dialog;

    public DismissDialogListener4(XNLcRg owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
