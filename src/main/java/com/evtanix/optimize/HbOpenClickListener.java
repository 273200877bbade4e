package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJHB;

/**
 * Click handler that submits a request packet built from 1 and 3453, with a runtime parameter
 * carrying the string HB. OpenFcClickListener differs only in that string.
 */
public class HbOpenClickListener
implements android.view.View.OnClickListener {
	final JjphywJJHB owner;

	public HbOpenClickListener(JjphywJJHB owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		RequestPacket packet = new RequestPacket(1, 3453);
		packet.setParam(new RuntimeParam(0, "HB"));
		RequestDispatcher.submitTask(packet);
	}
}
