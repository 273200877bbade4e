/*
 * Keeps the order total in step with the amount field. After each edit it multiplies the current
 * price text by the amount and shows the result with a yuan sign. While either field is blank, it
 * hides the total.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evtanix.android.weituo.component.XinguShengou;

public class XinguShengouAmountWatcher implements TextWatcher {
    final XinguShengou owner;

    public XinguShengouAmountWatcher(XinguShengou owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // not used
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // not used
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String amount = editable.toString();
        String price = XinguShengou.getPriceInput(owner).getText().toString();
        // Example: price "3.2" and amount "500" give 1600.0, shown as "￥" followed by
        // decimalFormat's rendering.
        if (amount != null && !"".equals(amount) && price != null && !"".equals(price)) {
            try {
                double priceNum = Double.parseDouble(price);
                // The amount must be a whole number; "1.5" throws, and the catch leaves the total
                // view as it was.
                int amountNum = Integer.parseInt(amount);
                double amountTotal = priceNum * amountNum;
                XinguShengou.getAmountTotalView(owner).setText("￥" +
                        owner.decimalFormat.format(amountTotal));
                if (XinguShengou.getAmountTotalView(owner).getVisibility() == View.INVISIBLE) {
                    XinguShengou.getAmountTotalView(owner).setVisibility(View.VISIBLE);
                }
            }
            catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        else {
            XinguShengou.getAmountTotalView(owner).setVisibility(View.INVISIBLE);
        }
    }
}
