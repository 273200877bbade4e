package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.hgstock.TransactionHG;

public class HgHoldingItemViewHolder
{

	final TransactionHG host;

	public FundRecord data;

	public int position;

	public View view;


	private HgHoldingItemViewHolder(TransactionHG host)
	{
		this.host = host;
	}


	/**
	 * The second argument only selects this public constructor over the private one.
	 */
	public HgHoldingItemViewHolder(TransactionHG host, TransactionHGAccess marker)
	{
		this(host);
	}

}
