package com.evtanix.android.weituo.component;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtanix.plat.android.HongtaSecurity.R;

/** Message 0: the partner app's information is loaded; the view shows it (UI thread). */
public class JumpAppHandler extends Handler {

    final JumpAppView view;

    public JumpAppHandler(JumpAppView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            view.showJumpView(JumpAppView.getTitle(), JumpAppView.getDescription(),
                    view.getResources().getString(R.string.jumpapp_bt_xiazai), JumpAppView.getPackageName(),
                    JumpAppView.getClassName());
        }
    }
}
