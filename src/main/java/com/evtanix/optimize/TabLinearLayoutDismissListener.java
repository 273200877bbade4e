/*
 * Dialog button listener that dismisses the dialog, whichever button was pressed.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.view.base.MTabLinearLayout;

public class TabLinearLayoutDismissListener implements DialogInterface.OnClickListener{
	final MTabLinearLayout layout;
	
	public TabLinearLayoutDismissListener(MTabLinearLayout layout){
		this.layout = layout;
	}
		
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
