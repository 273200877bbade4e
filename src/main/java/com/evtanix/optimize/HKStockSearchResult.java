/*
 * Carries a search outcome, a status number and a message, from the click listener to the page's
 * handler. The static setters return the value they store, and the getters read the fields back;
 * an unset message is null.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStockNew;

public class HKStockSearchResult {
    private final TransactionHKStockNew page;
    private int status;
    private String message;

    public HKStockSearchResult(TransactionHKStockNew page) {
        this.page = page;
    }

    public static int setStatus(HKStockSearchResult r, int status) {
        r.status = status;
        return status;
    }

    public static String getMessage(HKStockSearchResult r) {
        return r.message;
    }

    public static String setMessage(HKStockSearchResult r, String message) {
        r.message = message;
        return message;
    }

    public static int getStatus(HKStockSearchResult r) {
        return r.status;
    }
}
