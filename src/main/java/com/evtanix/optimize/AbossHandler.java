/*
 * Routes messages for an RzrqEdtzForAboss by their what code. Code 1 passes a CtrlDataReply and
 * code 2 a MessageResponse to the form's static handlers, so obj must have that type. Code 4 shows
 * the login_first string as a toast, and any other code is ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqEdtzForAboss;
import com.evtanix.plat.android.HongtaSecurity.R;

public class AbossHandler extends Handler
{
  final RzrqEdtzForAboss aboss;

  public AbossHandler(RzrqEdtzForAboss aboss)
  {
    this.aboss = aboss;
  }

  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 1:
      RzrqEdtzForAboss.handleReply(this.aboss, (CtrlDataReply)message.obj);
      break;
    case 2:
      RzrqEdtzForAboss.handleNews(this.aboss, (MessageResponse)message.obj);
      break;
    case 4:
      String text = this.aboss.getContext().getResources().getString(R.string.login_first);
      ToastMaker.makeText(this.aboss.getContext(), text, 4000, 1).show();
      break;
    default:
      break;
    }
  }
}
