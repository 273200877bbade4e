package com.evtanix.optimize;

import com.evtanix.android.component.v14.SystemConfig;

/** The settings page's "keep the trading connection" switch. */
public class KeepAliveSwitchListener implements OnChangedListener {

    private final SystemConfig config;

    public KeepAliveSwitchListener(SystemConfig config) {
        this.config = config;
    }

    @Override
    public void onChanged(ThemeableCheckView button, boolean checked) {
        PreferenceStore.putBoolean(config.getContext(), "_sp_config_transaction", "is_trans_auto_keep_alive", checked);
    }
}
