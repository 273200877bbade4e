/*
 * OK-button listener for the panel's repurchase confirm dialog. It sends a request built from the
 * panel's request parameters and then dismisses the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtDJ;

class RepurchaseOkListener
  implements View.OnClickListener
{
  final ShowRepurchaseConfirmRunnable owner;
  final Dialog dialog;

  RepurchaseOkListener(ShowRepurchaseConfirmRunnable owner, Dialog dialog)
  {
    this.owner = owner;
    this.dialog = dialog;
  }

  public void onClick(View view) {
    // The owner must have been built with a panel, since the request parameters are read from
    // owner.panel.
    RequestDispatcher.sendRequestDefault(3119, 20468, KFSJJjjdtDJ.getRequestParam(this.owner.panel), null);
    this.dialog.dismiss();
  }
}
