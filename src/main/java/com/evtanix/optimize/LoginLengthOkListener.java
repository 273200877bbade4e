package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.v14.SystemConfig;
import com.evtanix.android.component.v14.SystemSettingLoginLength;
import com.evtanix.plat.android.HexinApplication;

/**
 * OK of the login length dialog: the chosen length (minutes, -1 for always) is saved and the
 * trading logout timer starts again with it.
 */
public class LoginLengthOkListener implements View.OnClickListener {

    private final SystemConfig config;
    private final SystemSettingLoginLength view;

    public LoginLengthOkListener(SystemConfig config, SystemSettingLoginLength view) {
        this.config = config;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        int index = view.getSelectedIndex();
        java.util.ArrayList<?> values = SystemConfig.getLoginLengthValues(config);
        if (index >= 0 && index < values.size()) {
            PreferenceStore.putInt(config.getContext(), "_sp_quitweituo_timeout", "quitweituo_timeout",
                    (Integer) values.get(index));
            HexinApplication app = HexinApplication.getInstance();
            if (app != null) {
                app.startQuitTimer();
            }
            SystemConfig.refreshLoginLength(config);
        }
        SystemConfig.getLoginLengthDialog(config).dismiss();
    }
}
