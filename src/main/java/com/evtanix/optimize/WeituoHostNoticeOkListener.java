package com.evtanix.optimize;

import android.content.DialogInterface;

class WeituoHostNoticeOkListener implements DialogInterface.OnClickListener {
    final WeituoHostNoticeDialogTask owner;

    WeituoHostNoticeOkListener(final WeituoHostNoticeDialogTask owner) {
        this.owner = owner;
    }

    public void onClick(final DialogInterface dialogInterface, final int n) {
        if (dialogInterface != null) {
            final RequestPacket actionRequest = new RequestPacket(0, 2642);
            // Mode 3073 sends parameter value 2642 and every other mode sends 2668, always under
            // request 2642.
            actionRequest.setParam(new RuntimeParam(5, Integer.valueOf((this.owner.mode != 3073) ? 2668 : 2642)));
            RequestDispatcher.submitTask(actionRequest);
            dialogInterface.dismiss();
        }
    }
}
