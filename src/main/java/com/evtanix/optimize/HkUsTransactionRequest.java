/*
 * Plain holder for a request code and a request value string, bound to a transaction view.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransaction;

public class HkUsTransactionRequest {
    final HkUsTransaction transaction;
    public String requestCode;
    public String requestValue;

    public HkUsTransactionRequest(HkUsTransaction hkUsTransaction) {
        this.transaction = hkUsTransaction;
    }
}
