/*
 * OK-button listener for the withdrawals OK/cancel dialog. It sends the page's confirmation first
 * and then dismisses the dialog, skipping the dismiss when no dialog was given.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.jjphywWithDrawals;

class OkClickListener
  implements View.OnClickListener
{
  final ShowOkCancelDialogRunnable owner;
  final Dialog dialog;

  OkClickListener(ShowOkCancelDialogRunnable owner, Dialog dialog)
  {
    this.owner = owner;
    this.dialog = dialog;
  }

  public void onClick(View view) {
    jjphywWithDrawals.sendConfirm(this.owner.page);
    if (this.dialog != null)
      this.dialog.dismiss();
  }
}
