/*
 * Sends a one-control query that carries the stock code view's text as control 2102 through
 * RequestDispatcher with 1835, 21607 and the inherited instanceId.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStock;

/**
 * 港股价格查询请求
 */
public class HkPriceQueryRequest extends HKRequestBase {
    final TransactionHKStock transaction;
    
    public HkPriceQueryRequest(TransactionHKStock transaction) {
        this.transaction = transaction;
    }

    @Override
    public void request() {
        // 获取股票代码
        String stockCode = TransactionHKStock.getStockCodeView(transaction).getText().toString();
        
        // 构建请求参数
        StringBuilder params = new StringBuilder();
        // For code 00700 the string is "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=00700".
        params.append("ctrlcount=").append(1);
        params.append("\n").append("ctrlid_0=2102");
        params.append("\n").append("ctrlvalue_0=").append(stockCode);
        
        // 发送请求
        RequestDispatcher.sendRequestDefault(
            1835, 
            21607, 
            instanceId, 
            params.toString());
    }
}
