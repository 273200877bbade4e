package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.hbjj.hbJJjjsg;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Builds and shows a confirm dialog from the title and message, so it must run on the UI thread.
 */
public class ShowConfirmDialogRunnable implements Runnable {
    final hbJJjjsg page;
    final String title;
    final String message;

    public ShowConfirmDialogRunnable(hbJJjjsg page, String title, String message) {
        this.page = page;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        Dialog dialog = new Dialog(page.getContext(), R.style.WeituoConfirmDialog);
        dialog.setContentView(R.layout.component_repurchase_confirm);
        TextView titleView = (TextView) dialog.findViewById(R.id.weituo_confirm_type);
        titleView.setText(title);
        TextView messageView = (TextView) dialog.findViewById(R.id.weituo_confirm_text);
        // Line height is doubled plus 3.4 extra, e.g. a 20px line becomes 43.4px.
        messageView.setLineSpacing(3.4f, 2.0f);
        messageView.setText(message);
        Button cancelButton = (Button) dialog.findViewById(R.id.dialog_button_cancle);
        cancelButton.setOnClickListener(new ConfirmDialogDismissListener(this, dialog));
        Button okButton = (Button) dialog.findViewById(R.id.dialog_button_ok);
        // OK sends the confirm request and then closes; cancel only closes.
        okButton.setOnClickListener(new ConfirmDialogOkListener(this, dialog));
        dialog.show();
    }
}
