package com.evtanix.optimize;

/**
 * The receiver of a request whose answer is also kept in a cache file: it reads the cache,
 * writes a fresh answer to it and gets the answer (a ResponseData, null when there is none).
 */
public interface RequestCacheCallback {

    void onRequestResult(int requestId, Object response, Object extra);

    Object readCache(String cacheKey, int requestId, Object extra);

    void writeCache(String cacheKey, int requestId, ResponseData response, Object extra);
}
