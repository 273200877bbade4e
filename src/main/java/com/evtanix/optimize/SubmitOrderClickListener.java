/*
 * Submits the RzrqEdtzForW order form. It parses the price and count inputs, scales both by 10000
 * when the unit is 1, and formats count, price and their sum into a three-field request for
 * form.request0. It then clears both inputs and closes the dialog, and does nothing at all when
 * the dialog is null.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqEdtzForW;

public class SubmitOrderClickListener
  implements View.OnClickListener
{
  final Dialog dialog;
  final RzrqEdtzForW form;

  public SubmitOrderClickListener(RzrqEdtzForW form, Dialog dialog)
  {
    this.form = form;
    this.dialog = dialog;
  }

  public void onClick(View view)
  {
    if (this.dialog != null)
    {
      double price;
      double count;
      try
      {
        price = Double.parseDouble(RzrqEdtzForW.getPriceInput(this.form).getText().toString());
        count = Double.parseDouble(RzrqEdtzForW.getCountInput(this.form).getText().toString());
      }
      catch (NumberFormatException e)
      {
        // An empty or non-numeric input ends the click silently and leaves both the inputs and the
        // dialog as they are.
        return;
      }
      // unit 1 means the inputs are in units of ten thousand
      if (RzrqEdtzForW.getUnit(this.form) == 1)
      {
        price *= 10000.0D;
        count *= 10000.0D;
      }
      // For example, price 2 and count 3 with unit 1 become 20000 and 30000, which gives a total
      // of 50000.
      double total = price + count;
      String request = "ctrlcount=3\nctrlid_0=6221\nctrlvalue_0=" + RzrqEdtzForW.getFormatter(this.form).format(total) + "\nctrlid_1=6214\nctrlvalue_1=" + RzrqEdtzForW.getFormatter(this.form).format(count) + "\nctrlid_2=6220\nctrlvalue_2=" + RzrqEdtzForW.getFormatter(this.form).format(price);
      this.form.request0(request);
      RzrqEdtzForW.getPriceInput(this.form).setText("");
      RzrqEdtzForW.getCountInput(this.form).setText("");
      this.dialog.dismiss();
    }
  }
}
