package com.evtanix.optimize;

import com.evtanix.android.component.v14.SystemConfig;

/** The settings page's watch-list sync switch: saved, and told to the user's state. */
public class AddSelfCodeSwitchListener implements OnChangedListener {

    private final SystemConfig config;

    public AddSelfCodeSwitchListener(SystemConfig config) {
        this.config = config;
    }

    @Override
    public void onChanged(ThemeableCheckView button, boolean checked) {
        SystemConfig.setAddSelfCodeEnabled(config, checked);
        PreferenceStore.putInt(config.getContext(), "isaddselfcode", "isaddselfcode", checked ? 1 : 0);
        UserInfo info = AppContext.getInstance().getUserInfo();
        if (info != null) {
            info.setAddSelfCode(checked);
        }
    }
}
