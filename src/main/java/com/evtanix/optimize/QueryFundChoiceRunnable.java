/*
 * Opens a single-choice dialog that lists the fund names, with the query's current selection
 * checked. The same listener from getChoiceListener receives both item taps and the cancel button,
 * so it must tell them apart by the which value it is given.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.rzrq.RzrqFinancingDebtQuery;

public class QueryFundChoiceRunnable
  implements Runnable
{
  final RzrqFinancingDebtQuery query;

  public QueryFundChoiceRunnable(RzrqFinancingDebtQuery query)
  {
    this.query = query;
  }

  public void run()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.query.getContext());
    builder.setTitle("请选择基金");
    String[] fundNames = RzrqFinancingDebtQuery.getFundNames();
    int selectedIndex = RzrqFinancingDebtQuery.getSelectedIndex(this.query);
    builder.setSingleChoiceItems(fundNames, selectedIndex, RzrqFinancingDebtQuery.getChoiceListener(this.query));
    builder.setNegativeButton("取消", RzrqFinancingDebtQuery.getChoiceListener(this.query));
    builder.show();
  }
}
