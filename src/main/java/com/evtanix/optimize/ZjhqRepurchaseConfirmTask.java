/*
 * Shows a custom-layout confirmation dialog whose type and text fields come from the constructor.
 * The cancel button gets a ZjhqRepurchaseCancelListener that only closes the dialog. The ok button
 * gets a ZjhqRepurchaseOkListener that sends the request and then closes it.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ZjhqRepurchaseConfirmTask implements Runnable {
    final RzrqZxZjhq zjhq;
    final String type;
    final String text;

    public ZjhqRepurchaseConfirmTask(RzrqZxZjhq caller, String type, String text) {
        this.zjhq = caller;
        this.type = type;
        this.text = text;
    }

    @Override
    public void run() {
        // The layout must contain every id looked up below, or findViewById returns null and the
        // following call fails.
        Dialog dialog = new Dialog(zjhq.getContext(), R.style.WeituoConfirmDialog);
        dialog.setContentView(R.layout.component_repurchase_confirm);
        ((TextView) dialog.findViewById(R.id.weituo_confirm_type)).setText(type);
        TextView textView = (TextView) dialog.findViewById(R.id.weituo_confirm_text);
        // setLineSpacing adds 3.4 pixels to twice the normal line height, so lines of the text sit
        // more than double-spaced.
        textView.setLineSpacing(3.4f, 2.0f);
        textView.setText(text);
        ((Button) dialog.findViewById(R.id.dialog_button_cancle)).setOnClickListener(new ZjhqRepurchaseCancelListener(this, dialog));
        ((Button) dialog.findViewById(R.id.dialog_button_ok)).setOnClickListener(new ZjhqRepurchaseOkListener(this, dialog));
        dialog.show();
    }
}
