/*
 * Flags the current user for relogin, saves the page's account code in preferences, and submits a
 * relogin page request.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoFirstPage;

public class ReloginTask implements Runnable
{
	final WeituoFirstPage page;

	public ReloginTask(WeituoFirstPage page2)
	{
		page = page2;
	}

	@Override
	public void run()
	{
		UserInfo info = AppContext.getInstance().getUserInfo();
		if (info != null)
		{
			info.setNeedRelogin(true);
		}
		
		// The account is saved only when present; if the code is null, the preference is not
		// touched.
		if (WeituoFirstPage.getAccountCode(page) != null)
		{
			PreferenceStore
					.putString(page.getContext(),
							"_sp_save_stock_option_relogin_account",
							"stock_option_relogin_account", WeituoFirstPage.getAccountCode(page));
		}
		
		RequestPacket packet = new RequestPacket(0, 3601);

		// With a runtime parameter the request goes to 3616 and carries that parameter; otherwise
		// it goes to 3601 with none.
		if (WeituoFirstPage.getRuntimeParam(page) != null)
		{
			packet = new RequestPacket(0, 3616);
			packet.setParam( WeituoFirstPage.getRuntimeParam(page));
		}
		
		RequestDispatcher.submitTask(packet);
	}
}
