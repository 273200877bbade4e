package com.evtanix.optimize;

import com.evtanix.android.component.xinan.XNJDZList;

import java.util.TimerTask;

public class XNJDZListTimeoutTask extends TimerTask {
  final XNJDZList list;

  public XNJDZListTimeoutTask(XNJDZList list) {
    this.list = list;
  }

  @Override
  public void run() {
    // Timer threads cannot touch views, so the toast is posted to the list's handler.
    XNJDZList.getHandler(list).post(new TimeoutToastRunnable(this));
  }
}
