package com.evtanix.optimize;

import java.util.HashMap;

/**
 * One strike price row of the option chain: the call and the put contract of the same expiry
 * and strike, each as field id to text and field id to color flag. A side without a contract is
 * null.
 */
public class QqhyItem {

    /** 行权价 */
    public final String strike;
    public HashMap<Integer, String> callValues;
    public HashMap<Integer, Integer> callColors;
    public HashMap<Integer, String> putValues;
    public HashMap<Integer, Integer> putColors;

    public QqhyItem(String strike) {
        this.strike = strike;
    }
}
