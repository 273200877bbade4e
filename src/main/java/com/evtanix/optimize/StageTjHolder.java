package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.component.hangqing.HangQingJieDuanTJTable;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Shows a text reply of the stage statistics table (阶段统计) in a one-button dialog; closing
 * the dialog asks for the table again (request 2236).
 */
public class StageTjHolder implements Runnable {

    final HangQingJieDuanTJTable table;
    private final String title;
    private final String content;

    public StageTjHolder(HangQingJieDuanTJTable table, String title, String content) {
        this.table = table;
        this.title = title;
        this.content = content;
    }

    @Override
    public void run() {
        String ok = table.getResources().getString(R.string.button_ok);
        Dialog dialog = DialogFactory.createDialog(table.getContext(), title == null ? "" : title,
                content == null ? "" : content, ok);
        Button okButton = (Button) dialog.findViewById(R.id.ok_btn);
        if (okButton != null) {
            okButton.setOnClickListener(new DialogDismissClickListener(this, dialog));
        }
        dialog.setOnDismissListener(new StageTjDismissListener(this));
        dialog.show();
    }
}
