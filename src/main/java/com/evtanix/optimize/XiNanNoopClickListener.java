/*
 * Dialog button handler for a button that must exist but trigger nothing; it only keeps a
 * reference to its host list.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.xinan.JDZZXXINAN;

/**
 * 
 * 本类不带任何操作
 *
 */
public class XiNanNoopClickListener implements DialogInterface.OnClickListener{
	
	public XiNanNoopClickListener(JDZZXXINAN host) {
		this.host = host;
	}

	final JDZZXXINAN host;
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		
	}

}
