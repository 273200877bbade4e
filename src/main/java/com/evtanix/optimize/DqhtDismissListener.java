/*
 * Dialog button listener for the WeituoMicroloanDqht screen; any button press simply dismisses the
 * dialog the listener is attached to.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanDqht;

public class DqhtDismissListener implements DialogInterface.OnClickListener {
    final WeituoMicroloanDqht view;

    public DqhtDismissListener(WeituoMicroloanDqht dqht) {
        view = dqht;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
