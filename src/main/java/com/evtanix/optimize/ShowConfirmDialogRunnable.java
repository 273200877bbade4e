package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.jjphywListQueryPage;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ShowConfirmDialogRunnable
  implements Runnable
{
  final jjphywListQueryPage page;
  final String title;
  final String message;

  public ShowConfirmDialogRunnable(jjphywListQueryPage page, String title, String message)
  {
    this.page = page;
    this.title = title;
    this.message = message;
  }

  public void run() {
    // A new dialog is built on every run. The ok label comes from the button_ok resource.
    Dialog dialog = DialogFactory.createOkDialog(this.page.getContext(), this.title, this.message, this.page.getResources().getString(R.string.button_ok));
    // The layout must contain ok_btn, or the setOnClickListener call below throws.
    View ok = dialog.findViewById(R.id.ok_btn);
    DismissDialogListener listener = new DismissDialogListener(this, dialog);
    ok.setOnClickListener(listener);
    dialog.show();
  }
}
