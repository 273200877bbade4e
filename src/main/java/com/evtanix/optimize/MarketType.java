/*
 * Market kinds with fixed integer codes: AG is 0 and HKUS is 1.
 */
package com.evtanix.optimize;

/**
 * 市场类型
 */
public enum MarketType {
    AG(0), HKUS(1);
    private int code;
    private MarketType(int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }
}
