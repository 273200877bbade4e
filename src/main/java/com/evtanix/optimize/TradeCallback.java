package com.evtanix.optimize;

/**
 * Told about the trading session of the connection; NetworkSession keeps the one set with
 * RequestDispatcher.setTradeCallback (nothing reports to it yet).
 */
public interface TradeCallback {
}
