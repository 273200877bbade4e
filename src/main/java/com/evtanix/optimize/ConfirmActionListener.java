/*
 * Click listener that runs XNLcRg.performConfirm for the owner and then dismisses the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.xinan.XNLcRg;

public class ConfirmActionListener implements View.OnClickListener {
  final XNLcRg owner;
  final Dialog dialog;

  public ConfirmActionListener(XNLcRg owner, Dialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // The confirm step runs while the dialog is still showing, before dismiss.
    XNLcRg.performConfirm(owner);
    dialog.dismiss();
  }
}
