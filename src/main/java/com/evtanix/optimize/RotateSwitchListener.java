package com.evtanix.optimize;

import android.provider.Settings;

import com.evtanix.android.component.v14.SystemConfig;

/** The settings page's auto-rotate switch: writes the system's accelerometer rotation. */
public class RotateSwitchListener implements OnChangedListener {

    private final SystemConfig config;

    public RotateSwitchListener(SystemConfig config) {
        this.config = config;
    }

    @Override
    public void onChanged(ThemeableCheckView button, boolean checked) {
        SystemConfig.setAutoRotateEnabled(config, checked);
        Settings.System.putInt(config.getContext().getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, checked ? 1 : 0);
    }
}
