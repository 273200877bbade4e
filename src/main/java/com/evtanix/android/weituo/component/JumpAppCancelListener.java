package com.evtanix.android.weituo.component;

import android.content.DialogInterface;

/** No download over the mobile network: the dialog closes. */
public class JumpAppCancelListener implements DialogInterface.OnClickListener {

    final JumpAppView view;

    public JumpAppCancelListener(JumpAppView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
