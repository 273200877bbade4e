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
        if (TransactionHKStockNew.getStockCodeEdit(transaction).getText() != null) {
            // 获取当前输入的代码
            String stockCode = TransactionHKStockNew.getStockCodeEdit(transaction).getText().toString();
            
            // Empty input clears the form and stops real-time data.
            if (stockCode == null || stockCode.length() < 1) {
                transaction.clear(false);
                // 停止实时数据 
                TransactionHKStockNew.getRealTimeRequester(transaction).requestStopRealTimeData();
            }

            // Lengths 2 to 4 call setNeedRequest with true; length 1 triggers neither this branch nor the next.
            if (stockCode.length() < 5 && stockCode.length() > 1) {
                TransactionHKStockNew.setNeedRequest(transaction, true);
            }
            
            // At exactly 5 characters, setNeedRequest gets false only when isNeedRequest(transaction) is true.
            if (stockCode.length() == 5 && TransactionHKStockNew.isNeedRequest(transaction)) {
                TransactionHKStockNew.setNeedRequest(transaction, false);
            }

            // Otherwise getCodeArrow is made INVISIBLE, keeping its space, while getNameView is GONE. getNameView's text resets
            // to ggt_null_name unless isCodeFromSearch(transaction) is true.
            if (stockCode.length() == 5) {
                TransactionHKStockNew.getCodeArrow(transaction).setVisibility(View.VISIBLE);
                TransactionHKStockNew.getNameView(transaction).setVisibility(View.VISIBLE);
            } else {
                TransactionHKStockNew.getCodeArrow(transaction).setVisibility(View.INVISIBLE);
                TransactionHKStockNew.getNameView(transaction).setVisibility(View.GONE);
                if (!TransactionHKStockNew.isCodeFromSearch(transaction)) {
                    TransactionHKStockNew.getNameView(transaction).setText(
                        transaction.getResources().getString(R.string.ggt_null_name));
                }
            }
        }
    }
}
