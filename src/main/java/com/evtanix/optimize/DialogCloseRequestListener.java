/*
 * Click listener that submits a request packet with code 2642 and no parameter, then dismisses the
 * dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.xinan.XNLcRg;

public class DialogCloseRequestListener implements View.OnClickListener {
  final XNLcRg owner;
  final Dialog dialog;

  public DialogCloseRequestListener(XNLcRg owner, Dialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // The packet goes to the dispatcher before the dialog closes.
    RequestDispatcher.submitTask(new RequestPacket(0, 2642));
    dialog.dismiss();
  }
}
