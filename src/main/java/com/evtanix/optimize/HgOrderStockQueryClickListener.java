package com.evtanix.optimize;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.hgstock.TransactionHG;
import com.evtanix.plat.android.HongtaSecurity.R;

public class HgOrderStockQueryClickListener implements View.OnClickListener
{

	final TransactionHG host;

	final Dialog dialog;


	public HgOrderStockQueryClickListener(TransactionHG host, Dialog dialog)
	{
		this.host = host;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v)
	{
		// The dialog is dismissed and the button made clickable again before either branch runs.
		Message message = new Message();
		StockQueryResult stockQueryResult = new StockQueryResult(host);

		// 关闭弹框
		if (dialog != null)
			dialog.dismiss();

		// 恢复按钮可点击
		TransactionHG.getSubmitButton(host).setClickable(true);

		// 检查股票代码的正确性
		if (TransactionHG.getCodeEdit(host).getText().toString().length() < 5)
		{
			// Codes shorter than five characters are answered locally with code 0 and a not-exist
			// message, without a new lookup.
			StockQueryResult.setCode(stockQueryResult, 0);
			StockQueryResult.setMessage(stockQueryResult, host.getResources().getString(R.string.stock_not_exist));
			message.obj = stockQueryResult;
			TransactionHG.getMessageHandler(host).sendMessage(message);
		}
		// 重新检索股票代码
		else
		{
			// What 3 makes the handler clear the form, put this code back into the field and
			// search it again.
			message.what = 3;
			message.obj = TransactionHG.getCodeEdit(host).getText().toString();
			TransactionHG.getMessageHandler(host).sendMessage(message);
		}
	}

}
