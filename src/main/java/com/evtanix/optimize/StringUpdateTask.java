/*
 * Runnable that passes the page's value text and the given string to setRzrqReloginAccount;
 * ResetTextTask makes the same call with "--".
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoFirstPage;

public class StringUpdateTask implements Runnable
{
	final WeituoFirstPage page;
	final String text;
	public StringUpdateTask(WeituoFirstPage page, String text)
	{
		this.page = page;
		this.text = text;
	}

	@Override
	public void run()
	{
		WeituoFirstPage.setRzrqReloginAccount(page, WeituoFirstPage.getDrykValueText(page), text);
	}

}
