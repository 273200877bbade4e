/*
 * View click listener that dismisses the dialog it was constructed with and does nothing else.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.xinan.XNLcRg;

public class DialogDismissClickListener2 implements View.OnClickListener {
  final XNLcRg owner;
  final Dialog dialog;

  public DialogDismissClickListener2(XNLcRg owner, Dialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
