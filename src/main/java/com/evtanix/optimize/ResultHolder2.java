package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqZxFinancingBuy;

/**
 * Code and message pair carried in Handler messages. Every accessor is static and takes the holder
 * explicitly.
 */
public class ResultHolder2 {

    final RzrqZxFinancingBuy owner;

    private int code;

    private String message;

    public ResultHolder2(RzrqZxFinancingBuy owner) {
        this.owner = owner;
    }

    public static int getCode(ResultHolder2 r) {
        return r.code;
    }

    /**
     * Returns the value it stored so the call can be chained.
     */
    public static int setCode(ResultHolder2 r, int code) {
        r.code = code;
        return code;
    }

    public static String setMessage(ResultHolder2 r, String string) {
        r.message = string;
        return string;
    }

    public static String getMessage(ResultHolder2 r) {
        return r.message;
    }
}
