package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.hbjj.HbjjWtChedan;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Builds and shows a confirm dialog from the title and message, so it must run on the UI thread.
 */
public class ShowRepurchaseConfirmRunnable implements Runnable {
    final HbjjWtChedan chedan;
    final String title;
    final String message;

    public ShowRepurchaseConfirmRunnable(HbjjWtChedan chedan, String title, String message) {
        this.chedan = chedan;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        Dialog dialog = new Dialog(chedan.getContext(), R.style.WeituoConfirmDialog);
        dialog.setContentView(R.layout.component_repurchase_confirm);
        TextView titleView = (TextView) dialog.findViewById(R.id.weituo_confirm_type);
        titleView.setText(title);

        TextView messageView = (TextView) dialog.findViewById(R.id.weituo_confirm_text);
        // Line height is doubled plus 3.4 extra, e.g. a 20px line becomes 43.4px.
        messageView.setLineSpacing(3.4f, 2.0f);
        messageView.setText(message);

        Button cancelButton = (Button) dialog.findViewById(R.id.dialog_button_cancle);
        // Cancel only closes; OK calls confirmRepurchase and then closes.
        cancelButton.setOnClickListener(new DialogDismissListener(this, dialog));

        Button okButton = (Button) dialog.findViewById(R.id.dialog_button_ok);
        okButton.setOnClickListener(new DialogOkListener(this, dialog));

        dialog.show();
    }
}
