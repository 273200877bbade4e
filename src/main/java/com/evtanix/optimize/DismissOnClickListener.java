/*
 * Dialog button listener that dismisses the dialog passed into onClick, whichever button was
 * pressed. The stored panel is not read.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtDJ;

public class DismissOnClickListener
  implements DialogInterface.OnClickListener
{
  final KFSJJjjdtDJ panel;

  public DismissOnClickListener(KFSJJjjdtDJ panel)
  {
    this.panel = panel;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
