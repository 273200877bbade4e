/*
 * Handles clicks from a fund choice dialog. Tapping a list item stores that index as the query's
 * selection, shows that fund's name in the fund view and closes the dialog. The negative button
 * only resyncs the local index.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqFinancingDebtQuery;

public class FundChoiceClickListener
  implements DialogInterface.OnClickListener
{
  final RzrqFinancingDebtQuery query;
  private int selectedIndex;

  public FundChoiceClickListener(RzrqFinancingDebtQuery query, int selectedIndex)
  {
    this.query = query;
    this.selectedIndex = selectedIndex;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // List items report their position, which is 0 or more. Dialog buttons report negative
    // constants, such as -2 for the negative button.
    if (which >= 0)
    {
      this.selectedIndex = which;
      RzrqFinancingDebtQuery.setSelectedIndex(this.query, this.selectedIndex);
      RzrqFinancingDebtQuery.getFundView(this.query).setText(RzrqFinancingDebtQuery.getFundNames()[RzrqFinancingDebtQuery.getSelectedIndex(this.query)]);
      dialog.dismiss();
    }
    else if (which != -1 && which == -2)
    {
      // cancel restores the current selection
      this.selectedIndex = RzrqFinancingDebtQuery.getSelectedIndex(this.query);
    }
  }
}
