package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class JjphywWithDrawalsCancelClickListener
  implements View.OnClickListener
{
  final ShowOkCancelDialogRunnable owner;
  final Dialog dialog;

  JjphywWithDrawalsCancelClickListener(ShowOkCancelDialogRunnable owner, Dialog dialog)
  {
    this.owner = owner;
    this.dialog = dialog;
  }

  /**
   * Only closes the dialog; nothing is sent.
   */
  public void onClick(View view) {
    if (this.dialog != null)
      this.dialog.dismiss();
  }
}
