package com.evtanix.optimize;

import android.content.Context;

/** Starts the push service of the quote connection for a context (see {@link PushManager}). */
public class HangqingManager {
	private static final HangqingManager instance = new HangqingManager();

	private HangqingManager() {
	}

	public static HangqingManager getInstance() {
		return instance;
	}

	public void init(Context context) {
		PushManager.getInstance().setService(context);
		PushManager.getInstance().start();
	}
}
