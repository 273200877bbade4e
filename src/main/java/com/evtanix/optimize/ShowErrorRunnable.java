/*
 * Shows the mark's error message through showMsgDialog, reading the text when run rather than when
 * built.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqFinancingMark;

public class ShowErrorRunnable
  implements Runnable
{
  final RzrqFinancingMark mark;

  public ShowErrorRunnable(RzrqFinancingMark mark)
  {
    this.mark = mark;
  }

  public void run()
  {
    this.mark.showMsgDialog(0, RzrqFinancingMark.getErrorMessage(this.mark));
  }
}
