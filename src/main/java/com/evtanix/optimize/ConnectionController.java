package com.evtanix.optimize;

import android.app.Activity;
import android.widget.Toast;

import com.evtanix.plat.android.CommunicationService;

import java.lang.ref.WeakReference;

/**
 * Ties the service's connections together: replies go to {@link RequestRegistry}, the service's
 * state follows the primary connection (3 connected, 2 lost), and a lost connection is made again
 * at once while a network is up (the connection itself backs off when servers fail). The session
 * type says which connections there are: 1 primary only, 4 secondary only, 5 both.
 */
public class ConnectionController {
	private final CommunicationService service;
	private final PrimaryConnection primary;
	private final SecondaryConnection secondary;
	private final int sessionType;
	private WeakReference<Activity> activity;

	public ConnectionController(CommunicationService service, PrimaryConnection primary,
			SecondaryConnection secondary, int sessionType) {
		this.service = service;
		this.primary = primary;
		this.secondary = secondary;
		this.sessionType = sessionType;
	}

	/** The activity told (by a toast) when the connection is lost. */
	public void attach(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}

	/** Whether the connection of the session that carries requests is up. */
	public boolean isConnected() {
		PrimaryConnection main = sessionType == 4 ? secondary : primary;
		return main != null && main.isConnected();
	}

	void onConnected(PrimaryConnection connection) {
		if (isMain(connection) && service.getState() != 4) {
			service.setState(3);
		}
	}

	void onReply(PrimaryConnection connection, Response reply) {
		RequestRegistry.deliver(reply);
	}

	void onDisconnected(PrimaryConnection connection) {
		if (isMain(connection)) {
			service.setPushState(false);
			notifyActivity();
		}
		// After the main screen closed, only a connection still needed (push, or the only one) is
		// made again.
		boolean unneeded = service.isAppExited() && connection == primary && secondary != null;
		if (service.getState() != 4 && !unneeded) {
			connection.connect();
		}
	}

	private boolean isMain(PrimaryConnection connection) {
		return sessionType == 4 ? connection == secondary : connection == primary;
	}

	private void notifyActivity() {
		final Activity a = activity != null ? activity.get() : null;
		if (a != null && !a.isFinishing()) {
			a.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(a, "网络连接已断开，正在重新连接", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/** Closes the connections and ends their threads. */
	public void close() {
		if (primary != null) {
			primary.close();
			quit(primary);
		}
		if (secondary != null) {
			secondary.close();
			quit(secondary);
		}
	}

	private static void quit(final PrimaryConnection connection) {
		if (connection.task != null) {
			final ConnectionTask task = connection.task;
			task.post(new Runnable() {
				public void run() {
					task.quit();
				}
			});
		}
	}
}
