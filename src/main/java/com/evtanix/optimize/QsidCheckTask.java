/*
 * Runnable that reads the "qsid" property through ParamParser from the current activity. It opens
 * page 3068 when the property equals "73" and page 3200 otherwise.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoFirstPage;

public class QsidCheckTask implements Runnable
{
	final WeituoFirstPage page;
	public QsidCheckTask(WeituoFirstPage page)
	{
		this.page = page;
	}

	@Override
	public void run()
	{
		// If the property is null, equals returns false and 3200 is chosen.
		if (!"73".equals(new ParamParser(RequestDispatcher.getActivityHost().getActivity())
				.getProperty("qsid")))
		{
			RequestDispatcher.submitTask(new RequestPacket(0, 3200));
		}
		else
		{
			RequestDispatcher.submitTask(new RequestPacket(0, 3068));
		}
	}

}
