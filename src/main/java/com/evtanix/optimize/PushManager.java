package com.evtanix.optimize;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtanix.plat.android.HexinApplication;

/**
 * Starts, keeps alive and stops the push service ({@link PushService}), which receives push
 * messages on channel 8888 of the connection and beats its own heartbeat by alarm.
 */
public class PushManager {
	private static PushManager instance;
	private Context context;
	private final PushIdStore pushIdStore = new PushIdStore();

	/** The push message states waiting for the next heartbeat, kept in push_setting.dat. */
	public static class PushIdStore {
		public String getPushIds(Context context) {
			return context != null ? prefs(context).getString("push_ids", null) : null;
		}

		public void savePushIds(Context context, String ids) {
			if (context != null) {
				prefs(context).edit().putString("push_ids", ids).commit();
			}
		}

		private static SharedPreferences prefs(Context context) {
			return context.getSharedPreferences("push_setting.dat", Context.MODE_PRIVATE);
		}
	}

	private PushManager() {
	}

	public static synchronized PushManager getInstance() {
		if (instance == null) {
			instance = new PushManager();
		}
		return instance;
	}

	/** The context the push service runs in (the communication service). */
	public void setService(Context context) {
		this.context = context;
	}

	private Context context() {
		return context != null ? context : HexinApplication.getInstance();
	}

	public PushIdStore getSharedPrefernceService() {
		return pushIdStore;
	}

	/** Starts the push service and registers it on its channel. */
	public void start() {
		PushService push = PushService.getInstance();
		push.startPush(context());
		push.resumePush();
	}

	public boolean isRunning() {
		return PushService.getInstance().isRunning();
	}

	/** Registers the push service again (after a reconnect), starting it first if needed. */
	public void connect() {
		if (!isRunning()) {
			start();
		} else {
			PushService.getInstance().resumePush();
		}
	}

	public void sendHeartbeat(boolean reconnect) {
		PushService.getInstance().sendHeartbeat(reconnect);
	}

	/** The account changed: the push registration is ended and made again for the new account. */
	public void onAccountChanged(String lastAccountKey) {
		if (isRunning()) {
			PushService.getInstance().setHeartbeat(true);
			PushService.getInstance().resumePush();
		}
	}

	/** Stops the push service. */
	public void stop() {
		PushService.release();
	}
}
