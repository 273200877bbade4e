package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.DbpplTransaction;

/**
 * Watches the quantity field and recomputes price times quantity from the price field's current
 * text.
 */
public class DbpplAmountTextWatcher implements TextWatcher {
    final DbpplTransaction transaction;

    public DbpplAmountTextWatcher(DbpplTransaction transaction) {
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
        String quantityStr = editable.toString();
        String priceStr = DbpplTransaction.getPriceEdit(transaction).getText().toString();
        // An empty or unparsable price or quantity throws NumberFormatException and hides the
        // amount. For example, quantity 100 typed while the price is empty hides it.
        try {
            double price = Double.parseDouble(priceStr);
            int quantity = Integer.parseInt(quantityStr);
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
}
