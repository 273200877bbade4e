/*
 * Asks the owner to show its confirm dialog. The owner's current dialog title, content and type
 * are read when this runs, not when it is created.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.xinan.XNLcRg;

public class SubmitRequestRunnable implements Runnable {
  final XNLcRg owner;

  public SubmitRequestRunnable(XNLcRg owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    XNLcRg.showConfirmDialog(owner, XNLcRg.getDialogTitle(owner), XNLcRg.getDialogContent(owner),
        XNLcRg.getDialogType(owner));
  }
}
