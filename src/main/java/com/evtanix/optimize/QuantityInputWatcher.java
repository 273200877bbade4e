/*
 * Text watcher on the quantity field that recomputes the amount label as price times quantity
 * after each edit. Unlike the price watcher, it does no validation and sends no request.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxFinancingBuy;

public class QuantityInputWatcher implements TextWatcher {

    final RzrqZxFinancingBuy owner;

    public QuantityInputWatcher(RzrqZxFinancingBuy owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String quantityText = s.toString();
        String priceText = RzrqZxFinancingBuy.getPriceInput(owner).getText().toString();

        // Both fields must be non-empty. Quantity 300 with price 8.25 gives 2475.0, shown through
        // the owner's format for that price text, and the label is made visible if it was
        // INVISIBLE.
        if (quantityText != null && !"".equals(quantityText) && priceText != null
            && !"".equals(priceText)) {

            try {

                double price = Double.parseDouble(priceText);
                int quantity = Integer.parseInt(quantityText);
                double amount = price * quantity;

                String amountText = "\uffe5"
                    + RzrqZxFinancingBuy.getPriceFormat(owner, priceText).format(amount);

                RzrqZxFinancingBuy.getAmountView(owner).setText(amountText);
                if (RzrqZxFinancingBuy.getAmountView(owner).getVisibility() == View.INVISIBLE) {
                    RzrqZxFinancingBuy.getAmountView(owner).setVisibility(View.VISIBLE);
                }
            }

            catch (NumberFormatException e) {
                // A non-integer quantity or an unparsable price is only logged, leaving the label
                // unchanged.
                e.printStackTrace();
            }
        } else {
            // Clearing either field hides the amount but, unlike the price watcher, never hides
            // the buyable count.
            RzrqZxFinancingBuy.getAmountView(owner).setVisibility(View.INVISIBLE);
        }
    }
}
