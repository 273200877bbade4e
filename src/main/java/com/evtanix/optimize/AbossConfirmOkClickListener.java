/*
 * Handles the OK button of the confirmation dialog. It sends request 2699 with the dialog's event
 * id and the stock code and amount read from the RzrqEdtzForAboss, then closes the dialog and
 * clears the confirming and submitting flags.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqEdtzForAboss;

class AbossConfirmOkClickListener
  implements View.OnClickListener
{
  final Dialog dialog;
  final AbossConfirmDialogRunnable owner;

  AbossConfirmOkClickListener(AbossConfirmDialogRunnable owner, Dialog dialog)
  {
    this.owner = owner;
    this.dialog = dialog;
  }

  public void onClick(View view)
  {
    RequestDispatcher.sendRequestDefault(2699, this.owner.eventId, RzrqEdtzForAboss.getStockCode(this.owner.aboss), RzrqEdtzForAboss.getAmount(this.owner.aboss));
    this.dialog.dismiss();
    RzrqEdtzForAboss.setConfirming(this.owner.aboss, false);
    RzrqEdtzForAboss.setSubmitting(this.owner.aboss, false);
  }
}
