/*
 * OK button for OTCKHNew, where any status other than -1 submits UiEvent 1 and status -1 sends
 * request 22295 with an empty body.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.otc.OTCKHNew;

public class OtcSelectOkListener implements DialogInterface.OnClickListener {

    final OTCKHNew owner;

    public OtcSelectOkListener(OTCKHNew owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (OTCKHNew.getStatus(owner) != -1) {
            RequestDispatcher.submitTask(new UiEvent(1));
        } else {
            owner.request0(22295, "");
        }
    }
}
