/*
 * Dialog button handler whose click does nothing, so pressing the button runs no action of its
 * own.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.xinan.ZiXunListXINan;

/**
 * 弹窗空监听
 */
public class EmptyDialogListener implements DialogInterface.OnClickListener {

	final ZiXunListXINan owner;

	public EmptyDialogListener(ZiXunListXINan owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
