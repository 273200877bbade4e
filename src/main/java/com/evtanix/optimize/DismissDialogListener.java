/*
 * Click listener that only dismisses the dialog it was built with; the owning runnable is stored
 * but never read.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener
  implements View.OnClickListener
{
  final ShowConfirmDialogRunnable owner;
  final Dialog dialog;

  DismissDialogListener(ShowConfirmDialogRunnable owner, Dialog dialog)
  {
    this.owner = owner;
    this.dialog = dialog;
  }

  public void onClick(View view) {
    this.dialog.dismiss();
  }
}
