package com.evtanix.optimize;

/**
 * Told the trading-day data of the Shanghai-HK Connect header that {@link PageRequester} fetched.
 */
public interface ZTDataListener {

    /** The trading-day reply as JSON text, e.g. {"jyr":"001","time":1700000000000}. */
    void onReceiveZT(String jsonData);

    /** The time of the data in epoch milliseconds, 0 when the reply gave none. */
    void onReceiveZTUpdateTime(long time);
}
