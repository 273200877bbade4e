/*
 * Checks every edit to the price field. beforeTextChanged stores the cursor and the old text on
 * the transaction. afterTextChanged rejects text that starts with a dot or has a second dot by
 * restoring the stored text and cursor and showing a toast. Otherwise it pushes the parsed,
 * adjusted price to both price labels and updatePrice, and asks the price-change client for a new
 * quote. lastText stops the restore's own setText from being checked again.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStockNew;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 港股价格输入框文本监听器
 * 用于港股交易页面价格输入框的格式校验和自动更新
 */
public class HkPriceInputWatcher implements TextWatcher {
    // 上次输入的文本
    private String lastText = null;
    final TransactionHKStockNew transaction;

    public HkPriceInputWatcher(TransactionHKStockNew transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 不需要实现
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 记录输入框中当前的光标位置和文本
        TransactionHKStockNew.setSelectionBefore(transaction, TransactionHKStockNew.getPriceEdit(transaction).getSelectionStart());
        // Both saved values are read back only when afterTextChanged rejects an edit, to restore
        // the text and place the cursor.
        TransactionHKStockNew.setTextBeforeChange(transaction, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        String afterText = s.toString();
        // 记录刚输入的字符数量
        int intput_count = afterText.length();
        // Collects the toast text for a rejected edit.
        StringBuffer resultSb = new StringBuffer();
        // afterText.length() has already run, so the exit that matters is the match with lastText,
        // which ends the nested callback started by setText during a restore.
        if (afterText == null || afterText.equals(lastText)) {
            return;
        }
        boolean needStopInput = false;
        int pointCount = 0;
        // Stops at the first broken rule. "." at index 0 gives notice1 before it is counted; in
        // "1.2.3" the dot at index 3 raises pointCount to 2 and gives notice2.
        for (int i = 0; i < afterText.length(); i++) {
            if (afterText.charAt(i) == '.') {
                if (i == 0) {
                    // 以点开头
                    resultSb.append(transaction.getResources().getString(R.string.weituo_price_notice1));
                    needStopInput = true;
                    break;
                }
                pointCount++;
            }
            // The check runs after every character, but pointCount only grows on dots, so it fires
            // exactly at the second dot.
            if (pointCount > 1) {
                // 点多于一个
                resultSb.append(transaction.getResources().getString(R.string.weituo_price_notice2));
                needStopInput = true;
                break;
            }
        }
        if (needStopInput) {
            // 取回输入之前的文本
            lastText = TransactionHKStockNew.getTextBeforeChange(transaction);
            int lastText_count = lastText.length();
            // 还原输入之前的值
            TransactionHKStockNew.getPriceEdit(transaction).setText(lastText);
            lastText = null;
            Editable et = TransactionHKStockNew.getPriceEdit(transaction).getText();
            if (et != null) {
                // 保持光标
                Selection.setSelection(et, Math.min(TransactionHKStockNew.getSelectionBefore(transaction) - (intput_count - lastText_count), et.toString().length()));
                TransactionHKStockNew.getPriceEdit(transaction).invalidate();
                // 弹出提示
                ToastMaker.makeText(transaction.getContext(), resultSb.toString(), 4000, 0).show();
            }
            return;
        } else {
            // Empty input passes 0.0 to updatePrice and blanks both views.
            if ("".equals(afterText)) {
                // 输入内容为空
                TransactionHKStockNew.updatePrice(transaction, 0.0);
                TransactionHKStockNew.getFirstPriceLabel(transaction).setText(afterText);
                TransactionHKStockNew.getSecondPriceLabel(transaction).setText(afterText);
            } else {
                double realPrice = 0.0;
                try {
                    // A parse failure leaves 0.0, and the views are updated only when adjustPrice returns a
                    // value above zero.
                    realPrice = Double.parseDouble(afterText);
                } catch (NumberFormatException e) {
                    // 数字转换错误
                }
                // String.valueOf of a double always prints a fraction, so an adjusted 12 is shown
                // as "12.0".
                double price_tran = TransactionHKStockNew.adjustPrice(transaction, realPrice);
                if (price_tran > 0.0) {
                    TransactionHKStockNew.getFirstPriceLabel(transaction).setText(String.valueOf(price_tran));
                    TransactionHKStockNew.getSecondPriceLabel(transaction).setText(String.valueOf(price_tran));
                    TransactionHKStockNew.updatePrice(transaction, price_tran);
                }
            }
            // 输入价格后请求更新实时价格
            if (!"".equals(afterText)) {
                // The client is created on the first non-empty text and then reused. Any non-empty
                // text, even text that gives no positive price, still triggers a request.
                if (TransactionHKStockNew.getPriceChangeClient(transaction) == null) {
                    TransactionHKStockNew.setPriceChangeClient(transaction, new HKPriceChangeRequestClient(transaction));
                }
                TransactionHKStockNew.getPriceChangeClient(transaction).request();
            }
        }
    }
}
