/*
 * Handler attached to an XNJDZList. It reads each message's what code and takes no other action.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.xinan.XNJDZList;

public class ListMessageHandler extends Handler {
  final XNJDZList list;

  public ListMessageHandler(XNJDZList list) {
    this.list = list;
  }

  @Override
  public void handleMessage(Message msg) {
    int what = msg.what;
  }
}
