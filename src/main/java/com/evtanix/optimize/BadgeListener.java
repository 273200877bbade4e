/*
 * Callback that PushBadgeManager calls with the new badge flag and title.
 */
package com.evtanix.optimize;

public interface BadgeListener {
	public void notifyBadgeUpdate(Boolean badgeEnabled, Object pushTitle);
}
