/*
 * Handles the cancel button of the dialog built by AbossConfirmDialogRunnable by closing the
 * dialog without sending any request and resetting the form's confirming and submitting flags.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqEdtzForAboss;

class AbossConfirmCancelClickListener
  implements View.OnClickListener
{
  final Dialog dialog;
  final AbossConfirmDialogRunnable owner;

  AbossConfirmCancelClickListener(AbossConfirmDialogRunnable owner, Dialog dialog)
  {
    this.owner = owner;
    this.dialog = dialog;
  }

  public void onClick(View view)
  {
    this.dialog.dismiss();
    RzrqEdtzForAboss.setConfirming(this.owner.aboss, false);
    RzrqEdtzForAboss.setSubmitting(this.owner.aboss, false);
  }
}
