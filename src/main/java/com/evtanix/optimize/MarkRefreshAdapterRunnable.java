/*
 * Tells the mark's list adapter to redraw its rows when run, and skips the refresh when no adapter
 * has been set.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqFinancingMark;

public class MarkRefreshAdapterRunnable
  implements Runnable
{
  final RzrqFinancingMark mark;

  public MarkRefreshAdapterRunnable(RzrqFinancingMark mark)
  {
    this.mark = mark;
  }

  public void run()
  {
    if (this.mark.simpleListAdapter != null)
      this.mark.simpleListAdapter.notifyDataSetChanged();
  }
}
