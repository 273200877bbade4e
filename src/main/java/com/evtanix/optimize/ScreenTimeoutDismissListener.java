package com.evtanix.optimize;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.provider.Settings;

import com.evtanix.android.component.v14.SystemConfig;

import java.util.ArrayList;

/** The screen timeout dialog closed: a newly chosen timeout goes to the system settings. */
public class ScreenTimeoutDismissListener implements DialogInterface.OnDismissListener {

    private final SystemConfig config;
    private final ArrayList<Integer> values;
    private final ContentResolver resolver;

    public ScreenTimeoutDismissListener(SystemConfig config, ArrayList<Integer> values, ContentResolver resolver) {
        this.config = config;
        this.values = values;
        this.resolver = resolver;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        int index = SystemConfig.getSelectedTimeoutIndex(config);
        if (index < 0 || index >= values.size()) {
            return;
        }
        int timeout = values.get(index);
        if (timeout != SystemConfig.getCurrentScreenTimeout(config)) {
            Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, timeout);
            SystemConfig.setCurrentScreenTimeout(config, timeout);
            SystemConfig.refreshScreenStandby(config);
        }
    }
}
