/*
 * Runnable that submits a request to open page 3010; run() does not read the stored page.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoFirstPage;

public class NavigateTask implements Runnable
{
	final WeituoFirstPage page;

	public NavigateTask(WeituoFirstPage page2)
	{
		page = page2;
	}

	@Override
	public void run()
	{
		RequestDispatcher.submitTask(new RequestPacket(0, 3010));
	}

}
