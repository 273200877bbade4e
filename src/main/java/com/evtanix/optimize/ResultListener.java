/*
 * Callback that receives a Response; RzrqStatusRequester passes null when its status check
 * succeeds.
 */
package com.evtanix.optimize;

/**
 * 返回结果接口
 */
public interface ResultListener {

    public void onResult(Response response);
}
