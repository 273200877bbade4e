/*
 * Button listener that closes the dialog it was built with when tapped, doing nothing if that
 * dialog is null.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.zheshang.WeituoFirstPageForZs;

/**
 * 关闭对话框
 */
public class DismissClickListener2 implements View.OnClickListener{
    final WeituoFirstPageForZs owner;
	final Dialog dialog;
	public DismissClickListener2(WeituoFirstPageForZs owner, Dialog dialog) {
		super();
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(dialog != null){
			dialog.dismiss();
		}
	}

}
