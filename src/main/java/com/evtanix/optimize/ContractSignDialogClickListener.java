/*
 * Handles a dialog click for the sign flow. It branches on the code fixed at construction, not on
 * the button index passed to onClick. Code 3093 marks signing as started and submits a request for
 * page 3040. Code 3099 submits request 3008 and dismisses the dialog.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.jhlc.JhlcContractSign;

public class ContractSignDialogClickListener implements DialogInterface.OnClickListener {
    final JhlcContractSign sign;
    final int which;

    public ContractSignDialogClickListener(JhlcContractSign sign, int which) {
        this.sign = sign;
        this.which = which;
    }

    @Override
    public void onClick(DialogInterface dialog, int clickWhich) {
        if (which == 3093) {
            JhlcContractSign.setSigning(sign, true);
            // Before the packet is submitted, it gets runtime parameter 5 set to "*3052" and page
            // id 3040.
            RequestPacket packet = new RequestPacket(0, 3040);
            packet.setParam(new RuntimeParam(5, "*3052"));
            packet.setPageId(3040);
            RequestDispatcher.submitTask(packet);
        } else if (which == 3099) {
            RequestDispatcher.submitTask(new RequestPacket(0, 3008));
            dialog.dismiss();
        } else if (which == 3092) {
        }
    }
}
