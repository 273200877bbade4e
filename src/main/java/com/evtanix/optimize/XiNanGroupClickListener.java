/*
 * Click handler for a section header's touch area. It logs the clicked view, stamps the group with
 * the host's current source, and submits a 5024 request carrying that group.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.xinan.JDZZXXINAN;

class XiNanGroupClickListener implements View.OnClickListener{
	
	XiNanGroupClickListener(XiNanExpandAdapter adapter, InfoItem group) {
		this.adapter = adapter;
		this.group = group;
	}


	final XiNanExpandAdapter adapter;
	final InfoItem group;
	@Override
	public void onClick(View v) {
		Logger.logDebug("JDZZXXINAN", v.toString());
		// Set before submitting so the InfoItem in the packet carries the source; this writes into
		// the same group object the adapter holds.
		group.source = JDZZXXINAN.getSource(adapter.host);
		RequestPacket requestPacket = new RequestPacket(1, 5024);
		requestPacket.setParam(new RuntimeParam(12, group));
		RequestDispatcher.submitTask(requestPacket);
	}

}
