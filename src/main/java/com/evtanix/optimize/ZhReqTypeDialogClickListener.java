package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJZH;

/**
 * Dialog button handler that sends a default request with body reqtype=262144 under the owner's
 * instance id, then dismisses. It uses the same code pair as ZhRepurchaseOkListener, which sends
 * no body.
 */
public class ZhReqTypeDialogClickListener
implements android.content.DialogInterface.OnClickListener {
	final JjphywJJZH owner;

	public ZhReqTypeDialogClickListener(JjphywJJZH owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		RequestDispatcher.sendRequestDefault(3126,
				21798, JjphywJJZH.getInstanceId(owner),
				"reqtype=262144");
		dialog.dismiss();
	}
}
