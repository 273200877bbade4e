package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqEdtzForAboss;

public class RequestDismissClickListener
  implements View.OnClickListener
{
  final RzrqEdtzForAboss aboss;
  final Dialog dialog;

  public RequestDismissClickListener(RzrqEdtzForAboss aboss, Dialog dialog)
  {
    this.aboss = aboss;
    this.dialog = dialog;
  }

  public void onClick(View view)
  {
    // The request is sent before the dialog closes. With a null dialog neither happens, so no
    // request goes out.
    if (this.dialog != null)
    {
      this.aboss.request();
      this.dialog.dismiss();
    }
  }
}
