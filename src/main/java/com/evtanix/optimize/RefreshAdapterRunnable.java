/*
 * Redraws the owner's adapter and then calls selectAll with 0. If the adapter does not exist yet,
 * nothing happens.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.xinan.XNLcKh;

public class RefreshAdapterRunnable implements Runnable {
  final XNLcKh owner;

  public RefreshAdapterRunnable(XNLcKh owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (XNLcKh.getAdapter(owner) != null) {
      XNLcKh.getAdapter(owner).notifyDataSetChanged();
      XNLcKh.selectAll(owner, 0);
    }
  }
}
