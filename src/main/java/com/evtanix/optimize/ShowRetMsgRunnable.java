package com.evtanix.optimize;

import com.evtanix.android.component.xinan.XNLcRg;

public class ShowRetMsgRunnable implements Runnable {
  final XNLcRg owner;

  public ShowRetMsgRunnable(XNLcRg owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Only the title and type are passed here, not the dialog content.
    owner.showRetMsgDialog(XNLcRg.getDialogTitle(owner), XNLcRg.getDialogType(owner));
  }
}
