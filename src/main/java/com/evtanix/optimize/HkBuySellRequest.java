/*
 * Builds a buy or sell order request from the transaction's direction, stock code view and price
 * view, then sends it through RequestDispatcher with ids 1835 and 21606 and the inherited
 * instanceId.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStock;

/**
 * 港股买卖请求
 */
public class HkBuySellRequest extends HKRequestBase {
    final TransactionHKStock transaction;
    
    public HkBuySellRequest(TransactionHKStock transaction) {
        this.transaction = transaction;
    }

    @Override
    public void request() {
        // 构建请求参数
        String weituoType = TransactionHKStock.isBuyMode(transaction) ? "B" : "S";
        // Produces newline-joined key=value lines: ctrlcount=3, then the pairs for control ids
        // 2219 (direction "B" or "S"), 2102 (code) and 2127 (price), indexed 0 to 2.
        StringBuilder params = new StringBuilder();
        params.append("ctrlcount=").append(3);
        params.append("\n").append("ctrlid_0=2219");
        params.append("\n").append("ctrlvalue_0=").append(weituoType);
        params.append("\n").append("ctrlid_1=2102");
        // The code and price are sent as the views' raw text, with no trimming or format check
        // here.
        params.append("\n").append("ctrlvalue_1=").append(TransactionHKStock.getStockCodeView(transaction).getText().toString());
        params.append("\n").append("ctrlid_2=2127");
        params.append("\n").append("ctrlvalue_2=").append(TransactionHKStock.getPriceView(transaction).getText().toString());
        
        // 发送买卖请求
        RequestDispatcher.sendRequestDefault(
            1835, 
            21606, 
            instanceId, 
            params.toString());
    }
}
