/*
 * A Runnable that calls the table's static refresh for its table whenever it runs.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.hangqing.HangQingXinSanBanTable;

public class XinSanBanRefreshTask implements Runnable {
	final HangQingXinSanBanTable table;
	
	public XinSanBanRefreshTask(HangQingXinSanBanTable table) {
	    this.table = table;
	}
	
	@Override
	public void run() {
	    HangQingXinSanBanTable.refresh(table);
	}
}
