/*
 * Holds a return code and message and, when run, passes both to the panel's showRetMsgDialog.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtDJ;

public class ShowReturnMessageRunnable
  implements Runnable
{
  final KFSJJjjdtDJ panel;
  final int code;
  final String message;

  public ShowReturnMessageRunnable(KFSJJjjdtDJ panel, int code, String message)
  {
    this.panel = panel;
    this.code = code;
    this.message = message;
  }

  public void run() {
    this.panel.showRetMsgDialog(this.code, this.message);
  }
}
