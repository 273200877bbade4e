/*
 * Shows a long toast on the owner's context saying that no data matched the query conditions.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.component.xinan.XNLcKh;

public class NoDataToastRunnable implements Runnable {
  final XNLcKh owner;

  public NoDataToastRunnable(XNLcKh owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    Toast.makeText(owner.getContext(), "没有查询到符合条件的数据", Toast.LENGTH_LONG).show();
  }
}
