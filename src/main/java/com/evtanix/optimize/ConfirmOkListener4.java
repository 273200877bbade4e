package com.evtanix.optimize;

import android.content.DialogInterface;

class ConfirmOkListener4 implements DialogInterface.OnClickListener {
    final ConfirmDialogTask3 owner;

    ConfirmOkListener4(final ConfirmDialogTask3 owner) {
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
