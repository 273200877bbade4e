/*
 * Shows a return-message dialog on one of two targets, chosen by constructor: an XNLcRg owner, or
 * an HbjjWtChedan page with a MessageResponse. Each constructor sets the other target's fields to
 * null, and run picks its path by checking whether chedan is null.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.xinan.XNLcRg;
import com.evtanix.android.weituo.component.hbjj.HbjjWtChedan;

public class ShowRetMsgRunnable implements Runnable {
  final XNLcRg owner;
    final HbjjWtChedan chedan;
    final MessageResponse response;

  /**
   * Owner form: chedan stays null, so run takes the owner path.
   */
  public ShowRetMsgRunnable(XNLcRg owner) {
    this.owner = owner;
    this.chedan = null;
    this.response = null;
  }

    public ShowRetMsgRunnable(HbjjWtChedan chedan, MessageResponse response) {
        this.owner = null;
        this.chedan = chedan;
        this.response = response;
    }

  @Override
  public void run() {
    // Built for an HbjjWtChedan page, it shows the reply's getUrl() value there.
    if (chedan != null) {
      chedan.showRetMsgDialog(response.getUrl());
      return;
    }
    // Owner path: the title and type are read from the owner when this runs.
    owner.showRetMsgDialog(XNLcRg.getDialogTitle(owner), XNLcRg.getDialogType(owner));
  }
}
