package com.evtanix.optimize;

/**
 * Measures request round trips for the statistics word of the request header
 * ({@link PacketHeader#writeToWithStats}). One request at a time is timed: the connection reports
 * each request it sends ({@link #onRequest(int)}) and each reply it receives
 * ({@link #onReply()}); the last finished measurement, with the frame id as its code, is what the
 * next request header carries. A measurement without a reply for 60 s finishes at the 60 s cap.
 */
public final class ThrottleRegistry {
	private static final ThrottleRegistry instance = new ThrottleRegistry();

	private RequestThrottle pending;
	private RequestThrottle last;

	private ThrottleRegistry() {
	}

	public static ThrottleRegistry getInstance() {
		return instance;
	}

	/** The last finished measurement, or null before the first one. */
	public synchronized RequestThrottle getThrottle() {
		return last;
	}

	/** Starts timing a request of the frame unless one is already being timed. */
	public synchronized void onRequest(int frameId) {
		if (pending != null && pending.isExpired()) {
			pending.finish();
			last = pending;
			pending = null;
		}
		if (pending == null) {
			pending = new RequestThrottle(frameId, 1);
		}
	}

	/** Ends the measurement in progress at the arrival of a reply. */
	public synchronized void onReply() {
		if (pending != null) {
			pending.tick();
			if (pending.isLimitReached()) {
				last = pending;
				pending = null;
			}
		}
	}
}
