package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.xinan.XNLcRg;

public class DialogCancelListener implements View.OnClickListener {
  final XNLcRg owner;
  final Dialog dialog;

  public DialogCancelListener(XNLcRg owner, Dialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // Cancel only closes the dialog and sends no request.
    dialog.dismiss();
  }
}
