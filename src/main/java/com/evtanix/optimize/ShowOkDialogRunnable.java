/*
 * Shows a dialog built by DialogFactory with an OK label and binds its ok_btn to
 * OkDialogClickListener, which acts on this runnable's code.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.component.xinan.XNLcKh;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ShowOkDialogRunnable implements Runnable {
  final XNLcKh owner;
  final int code;

  public ShowOkDialogRunnable(XNLcKh owner, int code) {
    this.owner = owner;
    this.code = code;
  }

  @Override
  public void run() {
    // The dialog text is the owner's last code and last name, read when this runs; the code passed
    // to the constructor only steers the OK click.
    Dialog dialog =
        DialogFactory.createDialog(owner.getContext(), XNLcKh.getLastCode(owner), XNLcKh.getLastName(owner),
            "确定");
    Button okBtn = (Button)dialog.findViewById(R.id.ok_btn);
    okBtn.setOnClickListener(new OkDialogClickListener(this, dialog));
    if (dialog != null) dialog.show();
  }
}
