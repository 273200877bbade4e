/*
 * A click handler that closes the dialog it was built with and does nothing when that dialog is
 * null.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqEdtzForAboss;

public class AbossDismissClickListener
  implements View.OnClickListener
{
  final RzrqEdtzForAboss aboss;
  final Dialog dialog;

  public AbossDismissClickListener(RzrqEdtzForAboss aboss, Dialog dialog)
  {
    this.aboss = aboss;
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
