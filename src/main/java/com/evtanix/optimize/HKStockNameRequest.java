/*
 * Sends a lookup request with the stock code typed on the page and the page's market code, using
 * dispatch codes 1835 and 21607 and the instanceId from HKRequestBase.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStockNew;

public class HKStockNameRequest extends HKRequestBase {
    private final TransactionHKStockNew page;

    public HKStockNameRequest(TransactionHKStockNew page) {
        this.page = page;
    }

    public void request() {
        // The code is read as typed, with no length check, so an empty field still sends a
        // request.
        String stockcode = TransactionHKStockNew.getStockCodeEdit(page).getText().toString();
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("ctrlcount=2").append("\n")
                .append("ctrlid_0=2102").append("\n")
                .append("ctrlvalue_0=").append(stockcode).append("\n")
                .append("ctrlid_1=2167").append("\n")
                .append("ctrlvalue_1=").append(page.getMkCode());
        RequestDispatcher.sendRequestDefault(1835, 21607, instanceId, sBuilder.toString());
    }
}
