package com.evtanix.optimize;

import com.evtanix.plat.android.Hexin;

/**
 * Keeps the push badge of the main activity's first tab in step with the push messages.
 */
public class HexinBadgeListener implements BadgeListener {

    private final Hexin activity;

    public HexinBadgeListener(Hexin activity) {
        this.activity = activity;
    }

    @Override
    public void notifyBadgeUpdate(Boolean badgeEnabled, Object pushTitle) {
        boolean enabled = badgeEnabled != null && badgeEnabled.booleanValue();
        activity.updateBadge(enabled, pushTitle != null ? pushTitle.toString() : null);
    }
}
