package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.xsb.XinSBTransaction;

/**
 * Watches the stock-code input. Below six digits it re-arms the query. At six or more it sends at
 * most one info request per arming.
 */
public class XinSBStockCodeWatcher implements TextWatcher {
    final XinSBTransaction transaction;

    public XinSBStockCodeWatcher(XinSBTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // Saves the text as it was before each edit.
        XinSBTransaction.setBeforeText(transaction, s.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A null Editable counts as empty. Empty input returns with no state change.
        String stockCode = null == XinSBTransaction.getStockCodeInput(transaction).getText() ? ""
                : XinSBTransaction.getStockCodeInput(transaction)
                .getText()
                .toString();
        if (stockCode == null || stockCode.length() <= 0) {
            return;
        }

        // 如果是数字
        if (transaction.isDigital(stockCode)) {
            // All three branches clear the info under one condition: a length of 1 to 5 that
            // isValidCode rejects.
            if (stockCode.length() < 6) {
                XinSBTransaction.setCodeQueryEnabled(transaction, true);
                if (stockCode.length() == 1
                        && !StringUtil
                        .isValidCode(stockCode)) {

                    XinSBTransaction.clearStockInfo(transaction);
                } else if (stockCode
                        .length() == 2
                        && !StringUtil
                        .isValidCode(stockCode)) {
                    XinSBTransaction.clearStockInfo(transaction);
                } else if (stockCode
                        .length() > 2
                        && !StringUtil
                        .isValidCode(stockCode)) {
                    XinSBTransaction.clearStockInfo(transaction);
                }
            } else {
                // 输入满6位后，只触发一次获取股票数据请求
                if (XinSBTransaction.isCodeQueryEnabled(transaction)) {
                    boolean codeExist = transaction
                            .isXinSBStockCode(stockCode);
                    // Disarming before the request means further edits at six or more digits send
                    // nothing until the length drops below six.
                    if (codeExist) {
                        XinSBTransaction.setCodeQueryEnabled(transaction, false);
                        XinSBTransaction.setStockCode(transaction, stockCode);
                        XinSBTransaction.requestStockInfo(transaction, stockCode, 8);

                    } else {
                        // An unknown code clears the info but stays armed, so every later edit
                        // checks again.
                        XinSBTransaction.clearStockInfo(transaction);
                    }
                }
            }
        } else {
            // Non-digit input clears the info only at six or more characters. It never changes the
            // armed state.
            if (stockCode.length() >= 6) {
                XinSBTransaction.clearStockInfo(transaction);
            }
        }
    }
}
