/*
 * Does the same message routing for an RzrqEdtz. Code 1 hands the reply to RzrqEdtz.handleReply
 * and code 2 hands the response to handleNews. Code 4 builds a toast from the login_first string
 * with the arguments 4000 and 1, and every other code does nothing.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqEdtz;
import com.evtanix.plat.android.HongtaSecurity.R;

public class EdtzHandler extends Handler
{
  final RzrqEdtz edtz;

  public EdtzHandler(RzrqEdtz edtz)
  {
    this.edtz = edtz;
  }

  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 1:
      // obj must be a CtrlDataReply here and a MessageResponse for code 2, or the cast throws.
      RzrqEdtz.handleReply(this.edtz, (CtrlDataReply)message.obj);
      break;
    case 2:
      RzrqEdtz.handleNews(this.edtz, (MessageResponse)message.obj);
      break;
    case 4:
      String text = this.edtz.getContext().getResources().getString(R.string.login_first);
      ToastMaker.makeText(this.edtz.getContext(), text, 4000, 1).show();
      break;
    default:
      break;
    }
  }
}
