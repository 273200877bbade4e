package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.cnjj.CNJJfhfs;

/**
 * Button listener that only closes the dialog. The page field is not used.
 */
public class FundDismissListener implements DialogInterface.OnClickListener {

	final CNJJfhfs page;
	
	public FundDismissListener(CNJJfhfs page) {
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();	
	}

}
