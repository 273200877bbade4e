/*
 * Dialog button handler built for either an HbjjWtQuery or an RzrqFinancingDebtQuery page.
 * Whichever page it was built with, pressing any button only dismisses the dialog.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hbjj.HbjjWtQuery;
import com.evtanix.android.weituo.component.rzrq.RzrqFinancingDebtQuery;

public class QueryDialogDismissListener implements DialogInterface.OnClickListener {
    final HbjjWtQuery query;
  final RzrqFinancingDebtQuery debtQuery;

    public QueryDialogDismissListener(HbjjWtQuery query) {
        this.query = query;
        this.debtQuery = null;
    }

  public QueryDialogDismissListener(RzrqFinancingDebtQuery query)
  {
    this.query = null;
    this.debtQuery = query;
  }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
