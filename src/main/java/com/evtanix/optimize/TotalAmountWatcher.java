/*
 * Recomputes the order's estimated total each time the amount text changes, as contract price ×
 * amount × multiplier, formatted with the page's amount format after a ￥ prefix. With no contract
 * info the view is left as it is. A blank input or a zero amount shows ￥0.0 and hides the view.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQ;

public class TotalAmountWatcher implements TextWatcher {

    final StockOptionXQ xq;

    public TotalAmountWatcher(StockOptionXQ xq) {
        this.xq = xq;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }


    public void afterTextChanged(Editable s) {
        if (StockOptionXQ.getContractInfo(xq) == null) {
            return;
        }
        String edString = s.toString();
        String priceString = StockOptionXQ.getContractInfo(xq).getPrice();
        String multString = StockOptionXQ.getContractInfo(xq).getMultiplier();
        // A blank amount, price or multiplier resets the text to ￥0.0 and hides the view, since no
        // total can be formed.
        if (edString == null || "".equals(edString) ||
                priceString == null || "".equals(priceString) ||
                multString == null || "".equals(multString)) {
            StockOptionXQ.getTotalAmountView(xq).setText("￥0.0");
            StockOptionXQ.getTotalAmountView(xq).setVisibility(View.INVISIBLE);
            return;
        }

        // Example: price "0.25", multiplier "10000" and amount "3" give 0.25 × 3 × 10000 = 7500.0
        // before formatting.
        try {
            double price = Double.parseDouble(priceString);
            // The multiplier and amount must parse as integers. A value such as "2.5" throws, is
            // caught below, and the view keeps whatever it showed before.
            int mult = Integer.parseInt(multString);
            int num = Integer.parseInt(edString);
            // A zero amount is handled like a blank one, so ￥0.0 is never shown as a visible
            // total.
            if (num == 0) {
                StockOptionXQ.getTotalAmountView(xq).setText("￥0.0");
                StockOptionXQ.getTotalAmountView(xq).setVisibility(View.INVISIBLE);
            } else {
                StockOptionXQ.getTotalAmountView(xq).setVisibility(View.VISIBLE);
                StockOptionXQ.getTotalAmountView(xq).setText(
                        "￥" + StockOptionXQ.getAmountFormat(xq).format(price * num * mult));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }
}
