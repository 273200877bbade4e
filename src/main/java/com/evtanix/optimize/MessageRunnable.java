package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.huaxin.WeiTuoChicangPageHuaxin;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Shows a text reply of the Huaxin holdings page in a one-button dialog.
 */
public class MessageRunnable implements Runnable {

    final WeiTuoChicangPageHuaxin page;
    final String title;
    final String message;

    public MessageRunnable(WeiTuoChicangPageHuaxin page, String title, String message) {
        this.page = page;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        final Dialog dialog = DialogFactory.createDialog(page.getContext(),
                title == null || title.length() == 0 ? page.getContext().getString(R.string.system_info) : title,
                message, page.getContext().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
