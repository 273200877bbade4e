package com.evtanix.optimize;

import android.content.DialogInterface;

import com.belravo.sdk.dualwayvideo.DualWayVideoActivity;

/** "取消" of the end-call question: the call goes on. */
public class EndSessionCancelListener implements DialogInterface.OnClickListener {
    final DualWayVideoActivity activity;

    public EndSessionCancelListener(DualWayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
