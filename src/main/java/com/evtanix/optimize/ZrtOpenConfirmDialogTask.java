package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.rzrq.RzrzZrtYdzgkt;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Shows the confirm dialog on whatever thread runs it. The extra string is sent to the server only
 * when OK is pressed.
 */
public class ZrtOpenConfirmDialogTask implements Runnable {
    final RzrzZrtYdzgkt owner;
    final String text;
    final String type;
    final String extra;

    public ZrtOpenConfirmDialogTask(RzrzZrtYdzgkt rzrzZrtYdzgkt, String type2, String text2, String extra2) {
        this.owner = rzrzZrtYdzgkt;
        this.type = type2;
        this.text = text2;
        this.extra = extra2;
    }

    @Override
    public void run() {
        Dialog dialog = new Dialog(this.owner.getContext(), R.style.WeituoConfirmDialog);
        dialog.setContentView(R.layout.component_repurchase_confirm);
        ((TextView) dialog.findViewById(R.id.weituo_confirm_type)).setText(this.type);
        TextView textview = (TextView) dialog.findViewById(R.id.weituo_confirm_text);
        // The arguments are extra spacing and then a multiplier, so each line is twice its height
        // plus 3.4 px.
        textview.setLineSpacing(3.4f, 2.0f);
        textview.setText(this.text);
        ((Button) dialog.findViewById(R.id.dialog_button_cancle)).setOnClickListener(new ZrtOpenCancelClickListener(this, dialog));
        ((Button) dialog.findViewById(R.id.dialog_button_ok)).setOnClickListener(new ZrtOpenOkClickListener(this, dialog));
        dialog.show();
    }
}
