package com.evtanix.optimize;

import android.app.Activity;
import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Shows a page's message over the current activity (browser message 8): a MessageResponse in a
 * one-button dialog (its title and content), a String as a toast.
 */
public final class PageMessageManager {

    private static final PageMessageManager INSTANCE = new PageMessageManager();

    private PageMessageManager() {
    }

    public static PageMessageManager getInstance() {
        return INSTANCE;
    }

    public void handleMessage(Message msg, Activity activity) {
        if (msg == null || activity == null || activity.isFinishing()) {
            return;
        }
        if (msg.obj instanceof MessageResponse) {
            MessageResponse m = (MessageResponse) msg.obj;
            final Dialog dialog = DialogFactory.createDialog(activity, m.getTitle() == null ? "" : m.getTitle(),
                    m.getContent() == null ? "" : m.getContent(), activity.getString(R.string.button_ok));
            Button ok = (Button) dialog.findViewById(R.id.ok_btn);
            if (ok != null) {
                ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            dialog.show();
        } else if (msg.obj instanceof String) {
            ToastMaker.makeText(activity, (String) msg.obj, 2000, 0).show();
        }
    }
}
