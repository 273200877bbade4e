package com.evtanix.optimize;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evtanix.plat.android.Hexin;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

/**
 * The main activity's handler: the tabs from the frame controller, tip dialogs, the pending jump
 * once the activity starts, push messages to open, and the home key.
 */
public class MessageHandler extends Handler {

    public static final int MSG_SETUP_TABS = FrameController.MSG_SETUP_TABS;
    public static final int MSG_TIP_DIALOG = 10;
    public static final int MSG_START = 23;
    public static final int MSG_OPEN_PUSH = FrameController.MSG_OPEN_PUSH;
    public static final int MSG_HOME_KEY = 28;

    private final Hexin activity;

    public MessageHandler(Hexin activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case MSG_SETUP_TABS:
            activity.onTabsLoaded((List<TabInfo>) msg.obj);
            break;
        case MSG_TIP_DIALOG:
            showTip((Bundle) msg.obj);
            break;
        case MSG_START:
            RequestDispatcher.handleJump();
            break;
        case MSG_OPEN_PUSH:
            PushService.getInstance().onMessageClicked(((Integer) msg.obj).intValue());
            break;
        case MSG_HOME_KEY:
            ((HexinApplication) activity.getApplication()).startQuitTimer();
            break;
        default:
            break;
        }
    }

    private void showTip(Bundle args) {
        if (args == null || activity.isFinishing()) {
            return;
        }
        String title = args.getString("tipDialogTitle");
        if (title == null) {
            title = activity.getString(R.string.notice);
        }
        Dialog dialog = DialogFactory.createDialog(activity, title,
                args.getString("tipDialogBody"), activity.getString(R.string.label_ok_key));
        if (dialog != null) {
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new OkButtonDismissListener(dialog));
            dialog.setOnDismissListener(new QueuedDialogDismissListener(activity));
            activity.setCurrentDialog(dialog);
            dialog.show();
        }
    }
}
