/*
 * Close handler for a password-change dialog. A click dismisses the given dialog, so any dismiss
 * listener set on that dialog runs next.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.WeiTuoRevisePassword;

public class RevisePasswordCloseClick implements View.OnClickListener {
    final WeiTuoRevisePassword revisePassword;
    final Dialog dialog;

    public RevisePasswordCloseClick(WeiTuoRevisePassword password, Dialog newDialog) {
        revisePassword = password;
        dialog = newDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
