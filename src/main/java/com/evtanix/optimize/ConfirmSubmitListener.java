/*
 * Click listener that submits a request packet with code 3187, carrying the owner's product info
 * as runtime parameter 1, and then dismisses the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.xinan.XNLcRg;

public class ConfirmSubmitListener implements View.OnClickListener {
  final XNLcRg owner;
  final Dialog dialog;

  public ConfirmSubmitListener(XNLcRg owner, Dialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    RequestPacket request = new RequestPacket(0, 3187);
    // The product info is read when the button is clicked, not when the listener is created.
    request.setParam(new RuntimeParam(1, XNLcRg.getProductInfo(owner)));
    RequestDispatcher.submitTask(request);
    dialog.dismiss();
  }
}
