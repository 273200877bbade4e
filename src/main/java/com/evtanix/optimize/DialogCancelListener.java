/*
 * Dismisses a dialog: the one passed in by an AlertDialog button, or for view clicks the dialog
 * given at construction.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.evtanix.android.component.xinan.XNLcRg;

public class DialogCancelListener implements DialogInterface.OnClickListener, View.OnClickListener {

	final PushMessageListHandler handler;
  final XNLcRg owner;
  final Dialog dialog;

	/**
	 * Button form: the dialog arrives with each onClick call, so none is stored here.
	 */
	DialogCancelListener(PushMessageListHandler handler) {
		this.handler = handler;
		this.owner = null;
		this.dialog = null;
	}

  public DialogCancelListener(XNLcRg owner, Dialog dialog) {
    this.handler = null;
    this.owner = owner;
    this.dialog = dialog;
  }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
