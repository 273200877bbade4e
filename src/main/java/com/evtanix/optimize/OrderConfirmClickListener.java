/*
 * Confirms an order from the order dialog: it sends a buy or sell request depending on
 * TransactionHG.isBuy, then resets the form and selected stock and closes the dialog if one was
 * given.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.hgstock.TransactionHG;

public class OrderConfirmClickListener implements View.OnClickListener
{

	final TransactionHG host;

	final Dialog dialog;


	public OrderConfirmClickListener(TransactionHG host, Dialog dialog)
	{
		this.host = host;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v)
	{
		// 恢复按钮可点击
		TransactionHG.getSubmitButton(host).setClickable(true);

		// Buy and sell differ both in request codes and in the flag passed to buildOrderRequest;
		// the request is built before the clearing steps below run.
		if (TransactionHG.isBuy(host))
			RequestDispatcher.sendRequestDefault(3316,
					22116,
					TransactionHG.getInstanceId(host),
					TransactionHG.buildOrderRequest(host, true));
		else
			RequestDispatcher.sendRequestDefault(3317,
					22117,
					TransactionHG.getInstanceId(host),
					TransactionHG.buildOrderRequest(host, false));

		TransactionHG.onOrderSent(host);
		// 清除用户输入
		host.clear(true);
		// 清空选定的股票
		TransactionHG.setStockInfo(host, (StockItem) null);

		// 关闭
		if (dialog != null)
			dialog.dismiss();
	}

}
