package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.hgstock.TransactionHG;

public class HgOrderAmountWatcher implements TextWatcher
{

	final TransactionHG host;


	public HgOrderAmountWatcher(TransactionHG host)
	{
		this.host = host;
	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}


	/**
	 * Recomputes the total as price times amount after each amount change. If either field is
	 * empty, the total view is hidden instead.
	 */
	@Override
	public void afterTextChanged(Editable s)
	{
		String amount = s.toString();
		String price = TransactionHG.getPriceEdit(host).getText().toString();

		if (amount == null || "".equals(amount) || price == null || "".equals(price))
		{
			TransactionHG.getTotalView(host).setVisibility(View.INVISIBLE);
		}
		else
		{
			// The amount must parse as an int and the price as a double. On a parse failure the
			// exception is logged and the total view is hidden.
			try
			{
				double p = Double.parseDouble(price);
				int a = Integer.parseInt(amount);

				// 计算金额
				double z = p * a;
				// For example, price 12.5 and amount 200 give 2500.0 before formatting, prefixed
				// with the fullwidth yen sign.
				TransactionHG.getTotalView(host).setText("\uffe5" + TransactionHG.getAmountFormat(host, price).format(z));

				if (TransactionHG.getTotalView(host).getVisibility() == View.INVISIBLE)
				{
					TransactionHG.getTotalView(host).setVisibility(View.VISIBLE);
				}
			}
			catch (NumberFormatException ex)
			{
				ex.printStackTrace();
				TransactionHG.getTotalView(host).setVisibility(View.INVISIBLE);
			}
		}
	}

}
