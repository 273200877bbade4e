package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.xinan.XNLcKh;

public class XNLcKhResultHandler extends Handler {
  final XNLcKh owner;

  private XNLcKhResultHandler(XNLcKh owner) {
    this.owner = owner;
  }

  public XNLcKhResultHandler(XNLcKh owner, NoDataToastRunnable dummyRunnable) {
    this(owner);
  }

  @Override
  public void handleMessage(Message msg) {
    Object message = msg.obj;
    // Codes 0, 2 and 3 toast a non-empty String. Code 1 applies a ResponseHolder to the owner, and
    // code 100 forwards obj in a new request. Other codes and mismatched obj types are ignored.
    switch(msg.what) {
      case 0:
      case 2:
      case 3:
        message = msg.obj;
        if (message != null && message instanceof String && !((String)message).equals("")) {
          ToastMaker.makeText(owner.getContext(), (String)message, 2000,
              0).show();
        }
        break;
      case 1:
        Object value = msg.obj;
        if (value != null && value instanceof ResponseHolder) {
          ResponseHolder holder = (ResponseHolder)value;
          XNLcKh.showDetailInfo(owner, holder);
        }
        break;
      case 100:
        RequestPacket request = new RequestPacket(0, 3067);
        request.setParam(new RuntimeParam(5, msg.obj));
        RequestDispatcher.submitTask(request);
        break;
    }
  }
}
