package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqZxFinancingBuy;

/**
 * Code and message pair carried in Handler messages. Every accessor is static and takes the holder
 * explicitly.
 */
public class FinancingBuyResultHolder {

    final RzrqZxFinancingBuy owner;

    private int code;

    private String message;

    public FinancingBuyResultHolder(RzrqZxFinancingBuy owner) {
        this.owner = owner;
    }

    public static int getCode(FinancingBuyResultHolder r) {
        return r.code;
    }

    /**
     * Returns the value it stored so the call can be chained.
     */
    public static int setCode(FinancingBuyResultHolder r, int code) {
        r.code = code;
        return code;
    }

    public static String setMessage(FinancingBuyResultHolder r, String string) {
        r.message = string;
        return string;
    }

    public static String getMessage(FinancingBuyResultHolder r) {
        return r.message;
    }
}
