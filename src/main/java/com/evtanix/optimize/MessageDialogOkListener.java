/*
 * OK button handler for the dialog built by MessageDialogRunnable; it only dismisses that dialog.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class MessageDialogOkListener
  implements DialogInterface.OnClickListener
{
  final MessageDialogRunnable owner;

  MessageDialogOkListener(MessageDialogRunnable owner)
  {
    this.owner = owner;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
