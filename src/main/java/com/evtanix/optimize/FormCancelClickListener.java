/*
 * Cancel handler for a dialog opened from an RzrqEdtzForW form; it only dismisses the dialog and
 * skips the call when the dialog is null.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqEdtzForW;

public class FormCancelClickListener
  implements View.OnClickListener
{
  final Dialog dialog;
  final RzrqEdtzForW form;

  public FormCancelClickListener(RzrqEdtzForW form, Dialog dialog)
  {
    this.form = form;
    this.dialog = dialog;
  }

  public void onClick(View view)
  {
    if (this.dialog != null)
    {
      this.dialog.dismiss();
    }
  }
}
