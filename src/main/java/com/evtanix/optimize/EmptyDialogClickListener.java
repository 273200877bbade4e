/*
 * Dialog click listener that holds a MarketTable; its onClick changes neither the dialog nor the
 * table.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.MarketTable;

public class EmptyDialogClickListener implements
		DialogInterface.OnClickListener {
	final MarketTable table;

	public EmptyDialogClickListener(MarketTable table) {
		this.table = table;
	}

	public void onClick(DialogInterface dialog, int which) {
	    
	}
}
