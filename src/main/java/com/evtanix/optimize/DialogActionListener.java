/*
 * Dialog button handler that turns the action id it was built with into a request packet; the
 * pressed button index is ignored.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.xinan.ZiXunListXINan;

/**
 * 弹窗点击监听
 */
public class DialogActionListener implements DialogInterface.OnClickListener {

	final ZiXunListXINan owner;
	final int actionId;

	public DialogActionListener(ZiXunListXINan owner, int actionId) {
		this.owner = owner;
		this.actionId = actionId;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
        // An action id of 0 means no request is sent.
        if (actionId != 0) {
            RequestPacket requestPacket = new RequestPacket(0, actionId);
            // Only action 2602 carries a parameter, key 5 with Integer 5024; any other nonzero id,
            // such as 2603, is sent without one.
            if (2602 == actionId) {
                requestPacket.setParam(new RuntimeParam(5, Integer.valueOf(5024)));
            }
            RequestDispatcher.submitTask(requestPacket);
        }
	}

}
