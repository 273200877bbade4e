/*
 * Runnable that passes the page's value text and "--" to setRzrqReloginAccount; StringUpdateTask
 * makes the same call with text from the caller.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoFirstPage;

public class ResetTextTask implements Runnable
{
	final WeituoFirstPage page;
	
	public ResetTextTask(WeituoFirstPage page2)
	{
		page = page2;
	}

	@Override
	public void run()
	{
		WeituoFirstPage.setRzrqReloginAccount(page, WeituoFirstPage.getDrykValueText(page), "--");
	}
}
