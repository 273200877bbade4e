/*
 * Shows a confirm dialog with a title and message for one of two owners, chosen by constructor.
 * For a jjphywListQueryPage it builds a one-button dialog through DialogFactory whose OK button
 * only dismisses it. For an hbJJjjsg page it builds a two-button dialog from the repurchase
 * confirm layout with separate cancel and OK listeners. Each constructor nulls the other owner
 * field, and run tests jjsgPage first.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.component.jjphywListQueryPage;
import com.evtanix.android.weituo.component.hbjj.hbJJjjsg;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ShowConfirmDialogRunnable
  implements Runnable
{
  final jjphywListQueryPage page;
  final hbJJjjsg jjsgPage;
  final String title;
  final String message;

  public ShowConfirmDialogRunnable(jjphywListQueryPage page, String title, String message)
  {
    this.page = page;
    this.jjsgPage = null;
    this.title = title;
    this.message = message;
  }

    public ShowConfirmDialogRunnable(hbJJjjsg page, String title, String message) {
        this.page = null;
        this.jjsgPage = page;
        this.title = title;
        this.message = message;
    }

  public void run() {
    // Built for an hbJJjjsg page, it shows that page's confirm dialog.
    if (this.jjsgPage != null) {
      showJjsgDialog(this.jjsgPage);
      return;
    }
    // The button label is the page's OK string resource, and the OK button is then looked up by
    // R.id.ok_btn in the dialog DialogFactory returns.
    Dialog dialog = DialogFactory.createDialog(this.page.getContext(), this.title, this.message, this.page.getResources().getString(R.string.button_ok));
    View ok = dialog.findViewById(R.id.ok_btn);
    DismissDialogListener listener = new DismissDialogListener(this, dialog);
    ok.setOnClickListener(listener);
    dialog.show();
  }

    private void showJjsgDialog(hbJJjjsg page) {
        Dialog dialog = new Dialog(page.getContext(), R.style.WeituoConfirmDialog);
        // setContentView must come before the findViewById lookups below; until a layout is set
        // they find nothing.
        dialog.setContentView(R.layout.component_repurchase_confirm);
        TextView titleView = (TextView) dialog.findViewById(R.id.weituo_confirm_type);
        titleView.setText(title);
        TextView messageView = (TextView) dialog.findViewById(R.id.weituo_confirm_text);
        // The body text gets 3.4 extra pixels and a 2.0 multiplier of line spacing, the same as
        // the panel repurchase dialog.
        messageView.setLineSpacing(3.4f, 2.0f);
        messageView.setText(message);
        Button cancelButton = (Button) dialog.findViewById(R.id.dialog_button_cancle);
        cancelButton.setOnClickListener(new ConfirmDialogDismissListener(this, dialog));
        Button okButton = (Button) dialog.findViewById(R.id.dialog_button_ok);
        okButton.setOnClickListener(new ConfirmDialogOkListener(this, dialog));
        dialog.show();
    }
}
