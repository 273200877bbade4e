package com.evtanix.optimize;

import android.content.Context;

/**
 * The service's record of what the user does in a session: keys, menu items, orientation
 * changes, page changes, dialog actions on trading frames, login status changes, statistics
 * keys and push message states. Records go to the remote log ({@link LogUploader}) as
 * (event, frame id, value) entries; push states also go to {@link PushService}.
 */
public class NetworkSession {
	private static final int DEFAULT_PRIORITY = 5;
	private static final int REFRESH_FRAME = 15;

	private Context context;
	private TradeCallback tradeCallback;
	private String page;

	/** Opens the session on the context. */
	public void init(Context context) {
		this.context = context;
	}

	/** Closes the session (closing=true), after which nothing is recorded. */
	public void init(boolean closing) {
		if (closing) {
			context = null;
		}
	}

	public static int getDefaultPriority() {
		return DEFAULT_PRIORITY;
	}

	private void record(String event, int frameId, int value, String text) {
		if (context != null) {
			LogUploader.getInstance().addRecord(event, frameId, value, -1, text == null ? "" : text);
		}
	}

	public void onKeyEvent(int key) {
		record("key", -1, key, null);
	}

	public void onMenuItem(int itemId) {
		record("menu", -1, itemId, null);
	}

	public void onOrientationChange(int portraitFrameId) {
		record("orientation", portraitFrameId, 0, null);
	}

	/** The page in front, with how it was reached and its priority. */
	public void setPage(String pageId, int how, int priority) {
		page = pageId;
		record("page", how, priority, pageId);
	}

	/** A user action on a frame, e.g. closing a dialog of a trading frame with a result. */
	public void onAction(int frameId, int value) {
		record("action", frameId, value, page);
	}

	/**
	 * A session command: 15 refreshes a frame (value is the frame id: the requesters of the
	 * frame send their requests again), 23 reports a change of the trading login status.
	 */
	public void sendCommand(int command, int value, int extra) {
		record("command" + command, value, extra, null);
		if (command == REFRESH_FRAME) {
			RequestRegistry.requestAgain(value);
		}
	}

	public void sendPageRequest(int frameId, int value, int pageId) {
		record("pagerequest", frameId, value, String.valueOf(pageId));
	}

	/** A statistics key (e.g. "2790.2790.0.1") with its count and details. */
	public void sendStat(String key, int count, String details, int width, int height) {
		record("stat", count, width, key + "|" + details + "|" + height);
	}

	public void sendEvent(String key, int count, long time) {
		record("event", count, -1, key + "|" + time);
	}

	/** A push message's state (1 opened); the push service reports it with the next heartbeat. */
	public void updatePushStatus(String pushId, int status) {
		record("push", -1, status, pushId);
		try {
			PushService.getInstance().setPushStatus(Long.parseLong(pushId), status);
		} catch (NumberFormatException e) {
			Logger.logError("NetworkSession", "bad push id " + pushId);
		}
	}

	public void setTradeCallback(TradeCallback callback) {
		tradeCallback = callback;
	}

	/** Saves a small int setting of the session (e.g. a dialog's remembered state). */
	public void saveInt(String key, int value) {
		if (context != null) {
			PreferenceStore.putInt(context, "_sp_session_state", key, value);
		}
	}
}
