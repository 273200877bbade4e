package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJZH;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Runnable that builds and shows a repurchase confirmation dialog from a fixed layout and style.
 * It fills the type line with the given title and the body with the given text. OK sends the
 * repurchase request through ZhRepurchaseOkListener, and cancel only closes the dialog.
 */
public class ZhRepurchaseDialogTask implements Runnable {
	final JjphywJJZH owner;
	final String title;
	final String text;

    public ZhRepurchaseDialogTask(JjphywJJZH owner, String title,
    		String text)
    {
    	this.owner = owner;
    	this.title = title;
    	this.text = text;
    }

    public void run() {
        Dialog dialog = new Dialog(owner.getContext(),
                R.style.WeituoConfirmDialog);
        // The content view must be set first, because the findViewById calls below look inside
        // this layout.
        dialog.setContentView(R.layout.component_repurchase_confirm);
        ((TextView) dialog.findViewById(R.id.weituo_confirm_type))
                .setText(title);
        TextView textView = (TextView) dialog
                .findViewById(R.id.weituo_confirm_text);
        // Each line is twice the normal height plus 3.4 pixels.
        textView.setLineSpacing(3.4f, 2.0f);
        textView.setText(text);
        ((Button) dialog.findViewById(R.id.dialog_button_cancle))
                .setOnClickListener(new ZhRepurchaseCancelListener(this,
                        dialog));
        ((Button) dialog.findViewById(R.id.dialog_button_ok))
                .setOnClickListener(new ZhRepurchaseOkListener(this, dialog));
        dialog.show();
    }
}
