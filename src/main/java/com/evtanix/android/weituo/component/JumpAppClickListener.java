package com.evtanix.android.weituo.component;

import android.view.View;

/** A tap on the partner app: open it when installed, else download it. */
public class JumpAppClickListener implements View.OnClickListener {

    final JumpAppView view;

    public JumpAppClickListener(JumpAppView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (JumpAppView.getInstallState() == 0) {
            JumpAppView.showInstallError(view);
        } else {
            view.startDownloadApk(JumpAppView.getUrl());
        }
    }
}
