/*
 * Applies UI changes to a WeituoAppointmenStockToBank screen on the handler's thread, choosing the
 * change by msg.what. The codes are 1 for a login toast, 2 to select the first account, 3 to set
 * the detail text, 4 and 5 to merge or show a Response, and 6 to clear the amount and password
 * fields. Codes outside 1 to 6 are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.WeituoAppointmenStockToBank;
import com.evtanix.plat.android.HongtaSecurity.R;

public class BankMessageHandler extends Handler
{
	final WeituoAppointmenStockToBank bank;
	
	public BankMessageHandler(WeituoAppointmenStockToBank bank2)
	{
		bank = bank2;
	}
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			// not logged in
			ToastMaker.makeText(bank.getContext(), bank.getContext().getResources().getString(
					R.string.login_first), 4000, 1).show();
			break;
		case 2:
			// show the first account
			if (WeituoAppointmenStockToBank.getAccountList(bank) != null
					&& WeituoAppointmenStockToBank.getAccountList(bank).length > 0)
			{
				WeituoAppointmenStockToBank.getAccountView(bank).setText(
						WeituoAppointmenStockToBank.getAccountList(bank)[0]);
				WeituoAppointmenStockToBank.setSelectedAccountIndex(bank, 0);
			}
			break;
		case 3:
			// msg.obj must be non-null here, since toString() is called on it.
			WeituoAppointmenStockToBank.getDetailView(bank).setText(msg.obj.toString());
			break;
		case 4:
			// For codes 4 and 5, msg.obj must be a Response.
			WeituoAppointmenStockToBank.combineData(bank, (Response)msg.obj);
			break;
		case 5:
			bank.showRetMsgDialog( ((Response)msg.obj));
			break;
		case 6:
			// clear the input fields
			WeituoAppointmenStockToBank.getAmountInput(bank).setText("");
			WeituoAppointmenStockToBank.getPasswordInput(bank).setText("");
			break;
		}

	}

}
