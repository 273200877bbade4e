/*
 * Runnable that tells the owner's main list adapter its data changed, so every row redraws from
 * the current pledge items and products.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanByNum;

// 通知列表数据变化
public class AdapterRefreshRunnable implements Runnable {
	final MicroLoanByNum owner;

	public AdapterRefreshRunnable(MicroLoanByNum loan) {
		owner = loan;
	}

	@Override
	public void run() {
		MicroLoanByNum.getListAdapter(owner).notifyDataSetChanged();
	}
}
