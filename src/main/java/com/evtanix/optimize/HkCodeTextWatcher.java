package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStockNew;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 港股代码输入框文本监听器
 */
public class HkCodeTextWatcher implements TextWatcher {
    final TransactionHKStockNew transaction;

    public HkCodeTextWatcher(TransactionHKStockNew transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 不需要实现
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 不需要实现
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TransactionHKStockNew.a(transaction).getText() != null) {
            // 获取当前输入的代码
            String stockCode = TransactionHKStockNew.a(transaction).getText().toString();
            
            // Empty input clears the form and stops real-time data.
            if (stockCode == null || stockCode.length() < 1) {
                transaction.clear(false);
                // 停止实时数据 
                TransactionHKStockNew.b(transaction).requestStopRealTimeData();
            }

            // Lengths 2 to 4 call a with true; length 1 triggers neither this branch nor the next.
            if (stockCode.length() < 5 && stockCode.length() > 1) {
                TransactionHKStockNew.a(transaction, true);
            }
            
            // At exactly 5 characters, a gets false only when c(transaction) is true.
            if (stockCode.length() == 5 && TransactionHKStockNew.c(transaction)) {
                TransactionHKStockNew.a(transaction, false);
            }

            // Otherwise d is made INVISIBLE, keeping its space, while e is GONE. e's text resets
            // to ggt_null_name unless f(transaction) is true.
            if (stockCode.length() == 5) {
                TransactionHKStockNew.d(transaction).setVisibility(View.VISIBLE);
                TransactionHKStockNew.e(transaction).setVisibility(View.VISIBLE);
            } else {
                TransactionHKStockNew.d(transaction).setVisibility(View.INVISIBLE);
                TransactionHKStockNew.e(transaction).setVisibility(View.GONE);
                if (!TransactionHKStockNew.f(transaction)) {
                    TransactionHKStockNew.e(transaction).setText(
                        transaction.getResources().getString(R.string.ggt_null_name));
                }
            }
        }
    }
}
