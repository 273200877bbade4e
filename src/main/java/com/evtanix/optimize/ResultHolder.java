/*
 * Carries a result code and message, for example from StockCheckClickListener to the transaction's
 * UI handler. The static accessors read and write the instance passed in, and both setters return
 * the value they store.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjTransaction;

public class ResultHolder {
    private int code;
    private String message;
    final FjjjTransaction transaction;
    public ResultHolder(FjjjTransaction winTransaction)
    {
        super();
        transaction = winTransaction;
    }
    public static int getCode(ResultHolder r) {
        return r.code;
    }
    public static int setCode(ResultHolder r,int code) {
        r.code = code;
        return code;
    }
    public static String setMessage(ResultHolder r,String message) {
        r.message = message;
        return message;
    }
    
    public static String getMessage(ResultHolder r) {
        return r.message;
    }
}
