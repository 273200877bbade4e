/*
 * Watches an edit field and keeps the amount label in step, parsing the edited text as the price
 * and reading the quantity from the quantity field. In market mode it only hides the amount. In
 * limit mode it shows price times quantity and, when the price is non-empty, asks the available
 * requester to query again.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.DbpplTransaction;

/**
 * 价格、数量输入监听（计算委托金额）
 */
public class PriceQuantityWatcher implements TextWatcher {
    final DbpplTransaction transaction;

    public PriceQuantityWatcher(DbpplTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String priceStr = editable.toString();
        String quantityStr;
        double price;
        int quantity;
        if (DbpplTransaction.isMarketPrice(transaction)) {
            // 市价
            if (DbpplTransaction.getAmountView(transaction).getVisibility() == View.VISIBLE) {
                DbpplTransaction.getAmountView(transaction).setVisibility(View.INVISIBLE);
            }
        } else {
            // 限价
            quantityStr = DbpplTransaction.getQuantityEdit(transaction).getText().toString();
            // An empty quantity leaves the amount label as it was; only the empty-price branch
            // below hides it then.
            if (quantityStr.length() > 0) {
                try {
                    price = Double.parseDouble(priceStr);
                    quantity = Integer.parseInt(quantityStr);
                    // Example: price 10.5 and quantity 200 give 2100.0, shown as ￥ followed by
                    // that number in the transaction's amount format.
                    DbpplTransaction.getAmountView(transaction).setText("\uffe5" + DbpplTransaction.getAmountFormat(transaction).format(price * quantity));
                    if (DbpplTransaction.getAmountView(transaction).getVisibility() == View.INVISIBLE) {
                        DbpplTransaction.getAmountView(transaction).setVisibility(View.VISIBLE);
                    }
                } catch (NumberFormatException e) {
                    if (DbpplTransaction.getAmountView(transaction).getVisibility() == View.VISIBLE) {
                        DbpplTransaction.getAmountView(transaction).setVisibility(View.INVISIBLE);
                    }
                }
            }

            // The query runs even when the amount could not be computed, as long as the price text
            // is non-empty; market mode never requests from here.
            if (priceStr.length() > 0) {
                DbpplTransaction.getAvailableRequester(transaction).request();
            } else if (DbpplTransaction.getAmountView(transaction).getVisibility() == View.VISIBLE) {
                DbpplTransaction.getAmountView(transaction).setVisibility(View.INVISIBLE);
            }
        }
    }
}
