package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtDJ;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ShowRepurchaseConfirmRunnable
  implements Runnable
{
  final KFSJJjjdtDJ panel;
  final String title;
  final String text;

  public ShowRepurchaseConfirmRunnable(KFSJJjjdtDJ panel, String title, String text)
  {
    this.panel = panel;
    this.title = title;
    this.text = text;
  }

  public void run() {
    // Built directly rather than through DialogFactory, with the WeituoConfirmDialog style and the
    // repurchase layout.
    Dialog dialog = new Dialog(this.panel.getContext(), R.style.WeituoConfirmDialog);
    dialog.setContentView(R.layout.component_repurchase_confirm);
    TextView title = (TextView)dialog.findViewById(R.id.weituo_confirm_type);
    title.setText(this.title);
    // The same local variable is reused for the body text view.
    title = (TextView)dialog.findViewById(R.id.weituo_confirm_text);
    // Adds 3.4 px and doubles the line height, so a 20 px line becomes 43.4 px.
    title.setLineSpacing(3.4F, 2.0F);
    title.setText(this.text);

    // The cancel button id is dialog_button_cancle, spelled as in the layout.
    Button cancel = (Button)dialog.findViewById(R.id.dialog_button_cancle);
    RepurchaseCancelListener cancelListener = new RepurchaseCancelListener(this, dialog);
    cancel.setOnClickListener(cancelListener);

    Button ok = (Button)dialog.findViewById(R.id.dialog_button_ok);
    RepurchaseOkListener ok_listener = new RepurchaseOkListener(this, dialog);
    ok.setOnClickListener(ok_listener);
    dialog.show();
  }
}
