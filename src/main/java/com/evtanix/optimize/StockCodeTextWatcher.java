/*
 * Records the stock code text as it was before each edit on the host via
 * TransactionHG.setCodeBefore; the other two callbacks do nothing, so the watcher never changes
 * the field itself.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.hkustrade.hgstock.TransactionHG;

public class StockCodeTextWatcher implements TextWatcher
{

	final TransactionHG host;


	public StockCodeTextWatcher(TransactionHG host)
	{
		this.host = host;
	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		TransactionHG.setCodeBefore(host, s.toString());
	}


	@Override
	public void afterTextChanged(Editable s)
	{
	}

}
