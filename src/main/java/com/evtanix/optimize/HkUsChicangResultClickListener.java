package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkustrade.HkUsTradeChicangStockList;

/**
 * Button callback for a holdings dialog. No button changes the list's state here.
 */
public class HkUsChicangResultClickListener implements DialogInterface.OnClickListener {
	
	final HkUsTradeChicangStockList dcView;

	public HkUsChicangResultClickListener(HkUsTradeChicangStockList view) {
		dcView = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
