/*
 * Shows a one-button message dialog for the withdrawals page. Its OK button is wired to
 * WithDrawalsConfirmListener, which reads type to decide whether closing the dialog also requeries
 * the list.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.jjphywWithDrawals;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ShowWithDrawalsDialogRunnable
  implements Runnable
{
  final jjphywWithDrawals page;
  final String title;
  final String message;
  final int type;

  public ShowWithDrawalsDialogRunnable(jjphywWithDrawals page, String title, String message, int type)
  {
    this.page = page;
    this.title = title;
    this.message = message;
    this.type = type;
  }

  public void run() {
    // The button label is a fixed literal here rather than a string resource.
    Dialog dialog = DialogFactory.createDialog(this.page.getContext(), this.title, this.message, "确定");
    View ok_btn = dialog.findViewById(R.id.ok_btn);
    WithDrawalsConfirmListener listener = new WithDrawalsConfirmListener(this, dialog);
    ok_btn.setOnClickListener(listener);
    dialog.show();
  }
}
