package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqFinancingDebtQuery;

public class QueryDialogDismissListener
  implements DialogInterface.OnClickListener
{
  final RzrqFinancingDebtQuery query;

  public QueryDialogDismissListener(RzrqFinancingDebtQuery query)
  {
    this.query = query;
  }

  /**
   * Closes the dialog for any button; which and the stored query are not read.
   */
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
