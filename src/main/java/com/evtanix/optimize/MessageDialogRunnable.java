/*
 * Shows a plain alert for an RzrqFinancingDebtQuery with the given title and message and one
 * positive button labelled from the button_ok string. That button's MessageDialogOkListener simply
 * closes the dialog. The dialog is built on the query's context and, as Android requires for
 * dialogs, must be shown from the main thread.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.rzrq.RzrqFinancingDebtQuery;
import com.evtanix.plat.android.HongtaSecurity.R;

public class MessageDialogRunnable
  implements Runnable
{
  final RzrqFinancingDebtQuery query;
  final CharSequence title;
  final CharSequence message;


  public MessageDialogRunnable(RzrqFinancingDebtQuery query, CharSequence title, CharSequence message)
  {
    this.query = query;
    this.title = title;
    this.message = message;
  }

  public void run()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.query.getContext());
    builder.setTitle(this.title);
    builder.setMessage(this.message);
    String okText = this.query.getContext().getResources().getString(R.string.button_ok);
    builder.setPositiveButton(okText, new MessageDialogOkListener(this));
    builder.create().show();
  }
}
