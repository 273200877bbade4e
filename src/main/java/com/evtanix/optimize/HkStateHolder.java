/*
 * Mutable status and text pair tied to a transaction, read and written only through static
 * accessors; HkTradeHandler hands one to showState for message 4.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStock;

/**
 * 港股状态持有者
 */
public class HkStateHolder {
    private int status;
    private String text;
    final TransactionHKStock transaction;
    
    public HkStateHolder(TransactionHKStock transaction) {
        this.transaction = transaction;
    }
    
    public static int setStatus(HkStateHolder holder, int status) {
        // Returns the value just assigned, as a Java assignment expression does, so the call can
        // be used inline.
        return holder.status = status;
    }
    
    public static String getText(HkStateHolder holder) {
        return holder.text;
    }
    
    public static String setText(HkStateHolder holder, String text) {
        return holder.text = text;
    }
    
    public static int getStatus(HkStateHolder holder) {
        return holder.status;
    }
}
