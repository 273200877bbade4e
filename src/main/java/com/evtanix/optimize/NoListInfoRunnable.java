/*
 * Runnable that asks the withdrawals page to show a fixed message dialog saying there is no list
 * information.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.jjphywWithDrawals;

public class NoListInfoRunnable
  implements Runnable
{
  final jjphywWithDrawals page;

  public NoListInfoRunnable(jjphywWithDrawals page)
  {
    this.page = page;
  }

  public void run() {
    jjphywWithDrawals.showMessageDialog(this.page, "提示", "没有列表信息", -1);
  }
}
