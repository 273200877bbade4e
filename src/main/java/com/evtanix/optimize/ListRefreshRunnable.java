/*
 * Redraws the list's adapter from its current data, then calls XNJDZList.onDataRefreshed. The
 * adapter must already exist.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.xinan.XNJDZList;

public class ListRefreshRunnable implements Runnable {
  final XNJDZList list;

  public ListRefreshRunnable(XNJDZList list) {
    this.list = list;
  }

  @Override
  public void run() {
    XNJDZList.getAdapter(list).notifyDataSetChanged();
    XNJDZList.onDataRefreshed(list);
  }
}
