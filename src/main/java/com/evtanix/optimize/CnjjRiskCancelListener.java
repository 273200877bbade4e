package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.cnjj.CNJJjjsg;

/**
 * Button listener that only closes the dialog. The page field is not used.
 */
public class CnjjRiskCancelListener implements DialogInterface.OnClickListener {

	final CNJJjjsg page;
	
	
	public CnjjRiskCancelListener(CNJJjjsg page) {
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();	
	}

}
