/*
 * Builds and sends a request carrying the trade direction, the stock code and price typed on the
 * page, and the market code, as newline-separated key=value lines.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStockNew;

public class HKOrderRequest extends HKRequestBase {
    private final TransactionHKStockNew page;

    public HKOrderRequest(TransactionHKStockNew page) {
        this.page = page;
    }

    @Override
    public void request() {
        // The direction is "B" when the page is in buy mode and "S" otherwise.
        String transType = "S";
        if (TransactionHKStockNew.isBuy(page)) {
            transType = "B";
        }
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("ctrlcount=4").append("\n")
                .append("ctrlid_0=2219").append("\n")
                .append("ctrlvalue_0=").append(transType).append("\n")
                .append("ctrlid_1=2102").append("\n")
                .append("ctrlvalue_1=").append(TransactionHKStockNew.getStockCodeEdit(page).getText().toString()).append("\n")
                .append("ctrlid_2=2127").append("\n")
                .append("ctrlvalue_2=").append(TransactionHKStockNew.getPriceEdit(page).getText().toString()).append("\n")
                .append("mkcode=").append(page.getMkCode()).append("\n");
        // The request is sent with dispatch codes 1835 and 21606, and instanceId comes from
        // HKRequestBase.
        RequestDispatcher.sendRequestDefault(1835, 21606, instanceId, sBuilder.toString());
    }
}
