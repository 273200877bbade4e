/*
 * Runnable that submits a request for page 2647 carrying RuntimeParam(0, 2000); it reads nothing
 * from the page it holds.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoFirstPage;

public class OpenPageTask implements Runnable
{
	final WeituoFirstPage page;

	public OpenPageTask(WeituoFirstPage page)
	{
		this.page = page;
	}

	@Override
	public void run()
	{
		RequestPacket packet = new RequestPacket(0, 2647);
		RuntimeParam rp = new RuntimeParam(0, Integer.valueOf(2000));
		packet.setParam(rp);
		RequestDispatcher.submitTask(packet);
	}
}
