/*
 * Holds a result code and message for an order, set and read through static helpers. The UI
 * handler passes such an object to handleOrderInfo on message code 4.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransaction;

public class HkUsTransactionOrderInfo {
    private int code;
    private String message;
    final HkUsTransaction transaction;

    public HkUsTransactionOrderInfo(HkUsTransaction hkUsTransaction) {
        this.transaction = hkUsTransaction;
    }

    public static int getCode(HkUsTransactionOrderInfo info) {
        return info.code;
    }

    /**
     * The setters return the stored value, so a call can sit inside an expression.
     */
    public static int setCode(HkUsTransactionOrderInfo info, int i) {
        info.code = i;
        return i;
    }

    public static String setMessage(HkUsTransactionOrderInfo info, String str) {
        info.message = str;
        return str;
    }

    public static String getMessage(HkUsTransactionOrderInfo info) {
        return info.message;
    }
}
