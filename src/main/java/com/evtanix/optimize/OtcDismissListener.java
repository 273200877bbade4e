/*
 * When OTCKH's dialog closes, submits UiEvent 1 through RequestDispatcher unless
 * OtcConfirmClickListener has already marked the owner as leaving.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.otc.OTCKH;

public class OtcDismissListener implements DialogInterface.OnDismissListener {

    final OTCKH owner;

    public OtcDismissListener(OTCKH owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!OTCKH.isLeaving(owner)) {
            RequestDispatcher.submitTask(new UiEvent(1));
        }
    }
}
