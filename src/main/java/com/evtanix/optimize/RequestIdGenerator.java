package com.evtanix.optimize;

import java.util.concurrent.atomic.AtomicInteger;

/** Ids that tie together the parts of one request (CapitalManager's packet fields). */
public final class RequestIdGenerator {
	private static final AtomicInteger next = new AtomicInteger();

	private RequestIdGenerator() {
	}

	public static int nextId() {
		return next.incrementAndGet();
	}
}
