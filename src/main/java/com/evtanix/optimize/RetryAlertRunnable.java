/*
 * Shows an alert titled with a prompt heading that asks the user to send the request again. No
 * buttons are set on the builder.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.component.xinan.XNLcKh;

public class RetryAlertRunnable implements Runnable {
  final XNLcKh owner;

  public RetryAlertRunnable(XNLcKh owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
    builder.setTitle("提示");
    builder.setMessage("请重新请求");
    builder.create().show();
  }
}
