/*
 * OK-button listener for ConfirmDialogRunnable: sends a request chosen by the dialog's type, then
 * dismisses the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.xinan.XNLcRg;

class ConfirmOkClickListener implements View.OnClickListener {
  final ConfirmDialogRunnable parent;
  final Dialog dialog;

  ConfirmOkClickListener(ConfirmDialogRunnable parent, Dialog dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // Type 3016 sends request 3195 with the page id, the owner's instance id and the built request
    // text. Types 32661, 32659 and 32660 send actions 3100, 3101 and 3102. Any other type only
    // dismisses the dialog.
    if (parent.type == 3016) {
      RequestDispatcher.sendRequestDefault(3195, XNLcRg.getPageId(), parent.owner.getInstanceId(),
          XNLcRg.getRequestHelper(parent.owner).buildRequestText());
    } else if (parent.type == 32661) {
      XNLcRg.sendAction(parent.owner, 3100);
    } else if (parent.type == 32659) {
      XNLcRg.sendAction(parent.owner, 3101);
    } else if (parent.type == 32660) {
      XNLcRg.sendAction(parent.owner, 3102);
    }
    dialog.dismiss();
  }
}
