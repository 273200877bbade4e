/*
 * Runnable that shows a fixed long toast saying that no stock matched the query conditions, using
 * the component's context.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjeBookableSecurities;

/**
 * 查询不到相应股票的提示
 *
 */
public class BookableSecuritiesNoMatchToast implements Runnable {
	final RzrqZrtYyjeBookableSecurities securities;
	
	public BookableSecuritiesNoMatchToast(
			RzrqZrtYyjeBookableSecurities rzrqZrtYyjeBookableSecurities) {
		this.securities = rzrqZrtYyjeBookableSecurities;
	}

	@Override
	public void run() {
		Toast.makeText(securities.getContext(), "没有查询到符合条件的股票", Toast.LENGTH_LONG).show();
	}

}
