package com.evtanix.optimize;

/** As {@link RequestCacheCallback}, for the broker's banner ad list. */
public interface CacheRequestListener {

    void onCallBack(int requestId, Object response, Object extra);

    Object loadCache(String cacheKey, int requestId, Object extra);

    void saveCache(String cacheKey, int requestId, ResponseData response, Object extra);
}
