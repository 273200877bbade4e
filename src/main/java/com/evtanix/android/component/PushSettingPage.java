package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evtanix.android.view.HXSwitchButton;
import com.evtanix.optimize.OnChangedListener;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.optimize.PushManager;
import com.evtanix.optimize.PushService;
import com.evtanix.optimize.ThemeableCheckView;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 推送设置 (page_push_setting, frame 2900): the push switch, open_push of push_setting.dat (on when
 * never stored). Off ends the push registration (the last beat), on starts push again; the next
 * start reads the same switch.
 */
public class PushSettingPage extends LinearLayout implements OnChangedListener {

    public PushSettingPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        HXSwitchButton pushSwitch = (HXSwitchButton) findViewById(R.id.push_setting_switch);
        pushSwitch.setChecked(PreferenceStore.getBoolean(getContext(), "push_setting.dat", "open_push", true));
        pushSwitch.setOnChangedListener(this);
    }

    @Override
    public void onChanged(ThemeableCheckView button, boolean checked) {
        PreferenceStore.putBoolean(getContext(), "push_setting.dat", "open_push", checked);
        if (checked) {
            PushManager.getInstance().start();
        } else {
            PushService.getInstance().setHeartbeat(true);
        }
    }
}
