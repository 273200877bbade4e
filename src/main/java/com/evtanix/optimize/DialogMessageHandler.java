/*
 * Turns handler messages into dialogs on SxzlXinanRedemption; this is the message form of
 * ShowDialogTask.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.xinan.SxzlXinanRedemption;

public class DialogMessageHandler extends Handler {
  final SxzlXinanRedemption redemption;

  public DialogMessageHandler(SxzlXinanRedemption redemption) {
    this.redemption = redemption;
  }

  @Override
  public void handleMessage(Message msg) {
    // For what code 1, msg.obj must be a String or null, or the cast throws ClassCastException.
    // Every other code is ignored.
    switch (msg.what) {
      case 1:
        redemption.showDialog((String)msg.obj);
        break;
    }
  }
}
