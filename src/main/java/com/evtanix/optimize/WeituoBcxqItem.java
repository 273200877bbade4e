/*
 * Plain holder for one row's six strings, which WeituoBcxqAdapter.getView labels and writes into
 * the row's text views.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanBcxq;

public class WeituoBcxqItem {

	final WeituoMicroloanBcxq bcxq;

	public String industry;

	public String productName;

	public String stockName;

	public String stockCode;

	public String holdingQty;

	public String holdingDate;

	public WeituoBcxqItem(WeituoMicroloanBcxq microloanBcxq) {
		bcxq = microloanBcxq;
	}

}
