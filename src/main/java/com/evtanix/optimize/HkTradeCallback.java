package com.evtanix.optimize;

/**
 * 港股交易回调接口
 */
public interface HkTradeCallback extends HkTradeListenerBase {
}
