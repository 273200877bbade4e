/*
 * Shows an OK/cancel dialog for the withdrawals page built from a MessageResponse's title and
 * content. The OK listener sends the page's confirmation and dismisses the dialog; the cancel
 * button gets its own listener.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.component.jjphywWithDrawals;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ShowOkCancelDialogRunnable
  implements Runnable
{
  final jjphywWithDrawals page;
  final MessageResponse info;

  public ShowOkCancelDialogRunnable(jjphywWithDrawals page, MessageResponse info)
  {
    this.page = page;
    this.info = info;
  }

  public void run() {
    // Nothing is shown when the response or its content is null; a null title is not checked and
    // is passed on as is.
    if (this.info == null)
      return;
    String definition = this.info.getContent();
    if (definition == null)
      return;
    String ok = this.page.getResources().getString(R.string.button_ok);
    String cancel = this.page.getResources().getString(R.string.button_cancel);
    Dialog dialog = DialogFactory.createDialog(this.page.getContext(), this.info.getTitle(), definition, cancel, ok);

    Button ok_btn = (Button)dialog.findViewById(R.id.ok_btn);
    // OkClickListener reaches the page through this runnable's page field.
    OkClickListener okListener = new OkClickListener(this, dialog);
    ok_btn.setOnClickListener(okListener);
    Button cancel_btn = (Button)dialog.findViewById(R.id.cancel_btn);
    JjphywWithDrawalsCancelClickListener cancelListener = new JjphywWithDrawalsCancelClickListener(this, dialog);
    cancel_btn.setOnClickListener(cancelListener);
    dialog.show();
  }
}
