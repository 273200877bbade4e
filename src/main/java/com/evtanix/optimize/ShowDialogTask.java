/*
 * Calls showDialog on the redemption page with the stored message. It has the same effect as
 * DialogMessageHandler's what code 1.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.xinan.SxzlXinanRedemption;

public class ShowDialogTask implements Runnable {
  final SxzlXinanRedemption redemption;
  final String message;

  public ShowDialogTask(SxzlXinanRedemption redemption, String message) {
    this.redemption = redemption;
    this.message = message;
  }

  @Override
  public void run() {
    redemption.showDialog(message);
  }
}
