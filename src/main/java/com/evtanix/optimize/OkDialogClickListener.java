/*
 * OK-button listener for ShowOkDialogRunnable: picks a follow-up action from that runnable's code,
 * then dismisses the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.xinan.XNLcKh;

class OkDialogClickListener implements View.OnClickListener {
  final ShowOkDialogRunnable parent;
  final Dialog dialog;

  OkDialogClickListener(ShowOkDialogRunnable parent, Dialog dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // Code 3004 submits request 3195 with the owner's query parameter. Codes 3059 through 3063
    // inclusive call selectAll with 0, refresh the adapter and send request 3187 with empty text.
    // Any other code only dismisses the dialog.
    if (parent.code == 3004) {
      RequestPacket request = new RequestPacket(1, 3195);
      request.setParam(new RuntimeParam(1, XNLcKh.getQueryParam(parent.owner)));
      RequestDispatcher.submitTask(request);
    } else if (parent.code <= 3063 && parent.code >= 3059) {
      XNLcKh.selectAll(parent.owner, 0);
      XNLcKh.getAdapter(parent.owner).refresh();
      RequestDispatcher.sendRequestDefault(3187, 2046, parent.owner.getInstanceId(),
          "");
    }
    dialog.dismiss();
  }
}
