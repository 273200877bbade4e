/*
 * Holds one snapshot of the personal-capital table, its text and per-cell flags, together with the
 * target view, and hands them unchanged to updateView when run, on whichever thread this runnable
 * is posted to.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsTradeChichangPersonalCapital;

public class PersonalCapitalUpdateRunnable implements Runnable {
	
	final String[][] tableData;
	final int[][] flags;

	final View view;
	final HkUsTradeChichangPersonalCapital capital;
	
	public PersonalCapitalUpdateRunnable(HkUsTradeChichangPersonalCapital instance, View page_view,
			String[][] data_table, int[][] flag_table) {
		capital = instance;
		view = page_view;
		tableData = data_table;
		flags = flag_table;
	}

	@Override
	public void run() {
		HkUsTradeChichangPersonalCapital.updateView(capital, view, tableData, flags);
		
	}

}
