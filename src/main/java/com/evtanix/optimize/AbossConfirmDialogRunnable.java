/*
 * Builds and shows a two-button confirmation dialog with the stored title and message. OK goes to
 * AbossConfirmOkClickListener, which sends the request, and cancel goes to
 * AbossConfirmCancelClickListener; both close the dialog and clear the confirming and submitting
 * flags.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.weituo.component.rzrq.RzrqEdtzForAboss;
import com.evtanix.plat.android.HongtaSecurity.R;

public class AbossConfirmDialogRunnable
  implements Runnable
{
  final RzrqEdtzForAboss aboss;
  final int eventId;
  final String message;
  final String title;

  public AbossConfirmDialogRunnable(RzrqEdtzForAboss aboss, String title, String message, int eventId)
  {
    this.aboss = aboss;
    this.title = title;
    this.message = message;
    this.eventId = eventId;
  }

  public void run()
  {
    // The labels are passed cancel first, then OK. The listeners are then found by view id, so the
    // dialog layout must contain ok_btn and cancel_btn.
    Dialog dialog = DialogFactory.createDialog(this.aboss.getContext(), this.title, this.message, new String("取消"), new String("确定"));
    ((Button) dialog.findViewById(R.id.ok_btn)).setOnClickListener(new AbossConfirmOkClickListener(this, dialog));
    ((Button) dialog.findViewById(R.id.cancel_btn)).setOnClickListener(new AbossConfirmCancelClickListener(this, dialog));
    dialog.show();
  }
}
