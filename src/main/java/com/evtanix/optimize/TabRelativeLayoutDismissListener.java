/*
 * Dialog button listener that dismisses the dialog, whichever button was pressed.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.view.base.MTabRelativeLayout;

public class TabRelativeLayoutDismissListener implements DialogInterface.OnClickListener{
	final MTabRelativeLayout layout;
	
	public TabRelativeLayoutDismissListener(MTabRelativeLayout layout){
		this.layout = layout;
	}
		
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
