/*
 * Cancel handler for a password-change dialog. A click dismisses the given dialog, which lets any
 * dismiss listener attached to it run.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.WeiTuoRevisePassword;

public class RevisePasswordCancelClick implements View.OnClickListener {
    final WeiTuoRevisePassword revisePassword;
    final Dialog dialog;

    public RevisePasswordCancelClick(WeiTuoRevisePassword password, Dialog newDialog) {
        revisePassword  = password;
        dialog = newDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
