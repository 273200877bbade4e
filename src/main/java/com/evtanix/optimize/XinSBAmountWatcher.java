package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evtanix.android.weituo.component.xsb.XinSBTransaction;

/**
 * Shows amount times price on amount edits only. Changing just the price does not update the
 * total.
 */
public class XinSBAmountWatcher implements TextWatcher {
    final XinSBTransaction transaction;

    public XinSBAmountWatcher(XinSBTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String amount = s.toString();
        String price = XinSBTransaction.getPriceInput(transaction).getText().toString();
        // If either field is empty, the total is hidden. INVISIBLE still keeps its space.
        if (amount != null && !"".equals(amount) && price != null
                && !"".equals(price)) {
            try {
                double p = Double.parseDouble(price);
                // The amount must be an int. For example, "1.5" or anything above 2147483647
                // throws.
                int a = Integer.parseInt(amount);
                // For example, 100 shares at price 3.25 give 325.0, shown with a ￥ prefix through
                // moneyFormat.
                double total = a * p;
                XinSBTransaction.getTotalAmountView(transaction).setText("￥" + transaction.moneyFormat.format(total));
                if (XinSBTransaction.getTotalAmountView(transaction).getVisibility() == View.INVISIBLE) {
                    XinSBTransaction.getTotalAmountView(transaction)
                            .setVisibility(View.VISIBLE);
                }
            } catch (NumberFormatException e) {
                // After a parse failure, the stale total is hidden.
                e.printStackTrace();
                XinSBTransaction.getTotalAmountView(transaction).setVisibility(View.INVISIBLE);
            }
        } else {
            XinSBTransaction.getTotalAmountView(transaction).setVisibility(
                    View.INVISIBLE);
        }
    }
}
