/*
 * Submits a bare request packet with code 2324 on any click, with no parameter and without reading
 * the clicked view.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.hangqing.HGTPage;

public class HgtClickListener implements View.OnClickListener{
	
	final HGTPage page;

	public HgtClickListener(HGTPage page)
	{
		this.page = page;
	}

	@Override
	public void onClick(View v)
	{
		RequestPacket reqPk = new RequestPacket(1, 2324);
		RequestDispatcher.submitTask(reqPk);
	}

}
