/*
 * Builds and shows a confirm dialog from the repurchase-confirm layout with the given title and
 * content. It wires a cancel button and an OK button, and each button listener holds this runnable
 * and the dialog. The OK listener reads type from this runnable to choose which request to send,
 * so type travels with the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.component.xinan.XNLcRg;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ConfirmDialogRunnable implements Runnable {
  final XNLcRg owner;
  final String title;
  final String content;
  final int type;

  public ConfirmDialogRunnable(XNLcRg owner, String title, String content, int type) {
    this.owner = owner;
    this.title = title;
    this.content = content;
    this.type = type;
  }

  @Override
  public void run() {
    // This creates and shows views, so it must run on the UI thread with the owner's context.
    Dialog dialog = new Dialog(owner.getContext(), R.style.WeituoConfirmDialog);

    dialog.setContentView(R.layout.component_repurchase_confirm);
    TextView titleText = (TextView)dialog.findViewById(R.id.weituo_confirm_type);
    titleText.setText(title);

    TextView textView = (TextView)dialog.findViewById(R.id.weituo_confirm_text);
    // Adds 3.4 pixels of extra spacing to each line and doubles the line height.
    textView.setLineSpacing(3.4f, 2.0f);
    textView.setText(content);


    Button btn1 = (Button)dialog.findViewById(R.id.dialog_button_cancle);
    // The listeners get the runnable rather than single values, so they can read owner and type
    // and close the dialog themselves.
    btn1.setOnClickListener(new XNLcRgConfirmCancelClickListener(this, dialog));

    Button btn2 = (Button)dialog.findViewById(R.id.dialog_button_ok);
    btn2.setOnClickListener(new ConfirmOkClickListener(this, dialog));

    dialog.show();
  }
}
