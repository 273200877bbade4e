/*
 * Dialog button handler that submits the event id it was built with as a request, adding an extra
 * runtime parameter for one specific id.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.xinan.JDZZXXINAN;

public class XiNanEventClickListener implements DialogInterface.OnClickListener{
	
	public XiNanEventClickListener(JDZZXXINAN host, int eventId) {
		this.host = host;
		this.eventId = eventId;
	}

	final JDZZXXINAN host;
	final int eventId;
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// Id 0 sends nothing. Example: 2602 goes out with RuntimeParam(5, 5026) attached, while
		// 3000 is sent bare.
		if (0 != eventId) {
			RequestPacket requestPacket = new RequestPacket(0, eventId);
			if (2602 == eventId) {
				requestPacket.setParam(new RuntimeParam(5, Integer.valueOf(5026)));
			}
			RequestDispatcher.submitTask(requestPacket);
		}
	}

}
