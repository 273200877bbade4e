/*
 * Shows a two-button confirm dialog from the repurchase confirm layout, for either a KFSJJjjdtDJ
 * panel or an HbjjWtChedan page, chosen by constructor. Each constructor fills one owner and one
 * body string and leaves the other owner and body null: the panel path uses text, the chedan path
 * uses message. In the panel path OK sends the repurchase request and dismisses; in the chedan
 * path OK goes to DialogOkListener. Cancel uses DialogDismissListener in both.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtDJ;
import com.evtanix.android.weituo.component.hbjj.HbjjWtChedan;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ShowRepurchaseConfirmRunnable
  implements Runnable
{
  final KFSJJjjdtDJ panel;
  final HbjjWtChedan chedan;
  final String title;
  final String text;
  /**
   * Body shown on the chedan path; the panel path shows text instead.
   */
  final String message;

  public ShowRepurchaseConfirmRunnable(KFSJJjjdtDJ panel, String title, String text)
  {
    this.panel = panel;
    this.chedan = null;
    this.title = title;
    this.text = text;
    this.message = null;
  }

    public ShowRepurchaseConfirmRunnable(HbjjWtChedan chedan, String title, String message) {
        this.panel = null;
        this.chedan = chedan;
        this.title = title;
        this.text = null;
        this.message = message;
    }

  public void run() {
    // Built for an HbjjWtChedan page, it shows that page's confirm dialog.
    if (this.chedan != null) {
      showChedanDialog(this.chedan);
      return;
    }
    // setContentView must come before the findViewById lookups below, which find nothing until a
    // layout is set.
    Dialog dialog = new Dialog(this.panel.getContext(), R.style.WeituoConfirmDialog);
    dialog.setContentView(R.layout.component_repurchase_confirm);
    TextView title = (TextView)dialog.findViewById(R.id.weituo_confirm_type);
    title.setText(this.title);
    // The same local variable is reused for the body view, so from here on title no longer refers
    // to the title view.
    title = (TextView)dialog.findViewById(R.id.weituo_confirm_text);
    title.setLineSpacing(3.4F, 2.0F);
    title.setText(this.text);

    Button cancel = (Button)dialog.findViewById(R.id.dialog_button_cancle);
    DialogDismissListener cancelListener = new DialogDismissListener(this, dialog);
    cancel.setOnClickListener(cancelListener);

    Button ok = (Button)dialog.findViewById(R.id.dialog_button_ok);
    // RepurchaseOkListener reads panel from this owner, which the chedan check above guarantees is
    // the one set on this path.
    RepurchaseOkListener ok_listener = new RepurchaseOkListener(this, dialog);
    ok.setOnClickListener(ok_listener);
    dialog.show();
  }

    private void showChedanDialog(HbjjWtChedan chedan) {
        Dialog dialog = new Dialog(chedan.getContext(), R.style.WeituoConfirmDialog);
        dialog.setContentView(R.layout.component_repurchase_confirm);
        TextView titleView = (TextView) dialog.findViewById(R.id.weituo_confirm_type);
        titleView.setText(title);

        TextView messageView = (TextView) dialog.findViewById(R.id.weituo_confirm_text);
        messageView.setLineSpacing(3.4f, 2.0f);
        // The chedan path shows message with the same line spacing as the panel path.
        messageView.setText(message);

        Button cancelButton = (Button) dialog.findViewById(R.id.dialog_button_cancle);
        cancelButton.setOnClickListener(new DialogDismissListener(this, dialog));

        Button okButton = (Button) dialog.findViewById(R.id.dialog_button_ok);
        okButton.setOnClickListener(new DialogOkListener(this, dialog));

        dialog.show();
    }
}
