package com.evtanix.optimize;

/**
 * Callbacks of a cached request (the curve cache of StateHelper, HTTP exchanges): build the cache
 * entry of a request, read back an entry, write an arrived answer.
 */
public interface CacheHandler<T> {
	T createCacheEntry(String sign, int session, Object request);

	void onCacheRead(int session, T entry, Object request);

	void onCacheWrite(String key, int session, T entry, Object request);
}
