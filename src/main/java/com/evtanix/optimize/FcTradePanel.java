package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Shows a reply message of the fund split/merge (分拆/合并) trade panel in a one-button dialog.
 */
public class FcTradePanel implements Runnable {

    private final View panel;
    private final String title;
    private final String content;

    public FcTradePanel(View panel, String title, String content) {
        this.panel = panel;
        this.title = title;
        this.content = content;
    }

    @Override
    public void run() {
        String ok = panel.getResources().getString(R.string.button_ok);
        Dialog dialog = DialogFactory.createDialog(panel.getContext(), title == null ? "" : title,
                content == null ? "" : content, ok);
        Button okButton = (Button) dialog.findViewById(R.id.ok_btn);
        if (okButton != null) {
            okButton.setOnClickListener(new FcTradePanelDismissListener(this, dialog));
        }
        dialog.show();
    }
}
