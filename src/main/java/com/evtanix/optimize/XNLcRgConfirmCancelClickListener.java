package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class XNLcRgConfirmCancelClickListener implements View.OnClickListener {
  final ConfirmDialogRunnable parent;
  final Dialog dialog;

  XNLcRgConfirmCancelClickListener(ConfirmDialogRunnable parent, Dialog dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // Cancel only dismisses. The parent's type is not consulted.
    dialog.dismiss();
  }
}
