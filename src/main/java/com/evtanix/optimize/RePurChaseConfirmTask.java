/*
 * Builds and shows the repurchase confirmation dialog with the given title and message. Its two
 * buttons are wired to listeners that each receive this task and the dialog, so they can reach the
 * page and dismiss the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.bjhg.RePurChaseBuyPage;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RePurChaseConfirmTask implements Runnable {
    final RePurChaseBuyPage page;
    final String title;
    final String message;

    public RePurChaseConfirmTask(RePurChaseBuyPage page, String title, String message) {
        this.page = page;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        // Uses the WeituoConfirmDialog style and the component_repurchase_confirm layout; the
        // findViewById calls below need those ids in that layout, or they return null.
        final Dialog dialog = new Dialog(page.getContext(), R.style.WeituoConfirmDialog);
        dialog.setContentView(R.layout.component_repurchase_confirm);
        TextView type = (TextView) dialog.findViewById(R.id.weituo_confirm_type);
        type.setText(this.title);

        TextView text = (TextView) dialog.findViewById(R.id.weituo_confirm_text);
        // TextView.setLineSpacing(add, mult) adds 3.4 px to each line and doubles the line height.
        text.setLineSpacing(3.4f, 2.0f);
        text.setText(this.message);

        // The button with the cancel id gets the cancel listener and the ok-id button gets the ok
        // listener, whatever the local variable names say.
        Button yesBtn = (Button) dialog.findViewById(R.id.dialog_button_cancle);
        yesBtn.setOnClickListener(new ConfirmCancelListener(this, dialog));

        Button noBtn = (Button) dialog.findViewById(R.id.dialog_button_ok);
        noBtn.setOnClickListener(new ConfirmOkListener(this, dialog));

        dialog.show();
    }

}
