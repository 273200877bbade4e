package com.evtanix.optimize;

/** Told by {@link PushService} when a push message was stored, to refresh its message icon. */
public interface PushUpdateListener {
	void notityPushUpdate();
}
