package com.evtanix.optimize;

import android.provider.Settings;

import com.evtanix.plat.android.HexinApplication;

/**
 * Whether the refresh icons turn while data loads: not when the device has its animations
 * switched off (animator duration scale 0).
 */
public final class AnimationPolicy {

    private AnimationPolicy() {
    }

    public static boolean isEnabled() {
        HexinApplication app = HexinApplication.getInstance();
        if (app == null) {
            return true;
        }
        float scale = Settings.Global.getFloat(app.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
        return scale != 0f;
    }
}
