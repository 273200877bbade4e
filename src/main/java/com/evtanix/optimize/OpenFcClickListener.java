package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJFC;

/**
 * Click handler that submits a request packet built from 1 and 3453, with a runtime parameter
 * carrying the string FC. HbOpenClickListener differs only in that string.
 */
public class OpenFcClickListener
implements android.view.View.OnClickListener {
	final JjphywJJFC owner;

	public OpenFcClickListener(JjphywJJFC owner) {
		this.owner = owner;	
	}

	public void onClick(View view) {
		RequestPacket packet = new RequestPacket(1, 3453);
		packet.setParam(new RuntimeParam(0, "FC"));
		RequestDispatcher.submitTask(packet);
	}
}
