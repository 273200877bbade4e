/*
 * Dialog-button listener that dismisses the dialog it is called for; the which argument is
 * ignored, so any button closes it.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.xinan.XNLcRg;

public class DialogCloseListener implements DialogInterface.OnClickListener {
  final XNLcRg owner;

  public DialogCloseListener(XNLcRg owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
