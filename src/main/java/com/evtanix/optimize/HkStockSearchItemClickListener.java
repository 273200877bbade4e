package com.evtanix.optimize;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStockNew;

/**
 * 港股搜索项点击监听器
 */
public class HkStockSearchItemClickListener implements AdapterView.OnItemClickListener {

    final TransactionHKStockNew transaction;

    public HkStockSearchItemClickListener(TransactionHKStockNew transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The chosen entry's d is passed to b before the flag is set, and requestStockInfo is then called with
        // the current code text and 6.
        StockInfo stockInfo = TransactionHKStockNew.getStockSearchResult(transaction).getStockAt(position);

        TransactionHKStockNew.setCodeConfirmed(transaction, stockInfo.confirmed);
        TransactionHKStockNew.setCodeFromSearch(transaction, true);
        
        TransactionHKStockNew.requestStockInfo(
            transaction, 
            TransactionHKStockNew.getStockCodeEdit(transaction).getText().toString(), 
            6
        );
        
        // 关闭popWindow
        if (TransactionHKStockNew.getSearchPopup(transaction) != null && TransactionHKStockNew.getSearchPopup(transaction).isShowing()) {
            TransactionHKStockNew.getSearchPopup(transaction).dismiss();
        }
    }
}
