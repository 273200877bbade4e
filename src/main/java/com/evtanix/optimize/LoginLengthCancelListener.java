package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.v14.SystemConfig;

/** Cancel of the login length dialog. */
public class LoginLengthCancelListener implements View.OnClickListener {

    private final SystemConfig config;

    public LoginLengthCancelListener(SystemConfig config) {
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        SystemConfig.getLoginLengthDialog(config).dismiss();
    }
}
