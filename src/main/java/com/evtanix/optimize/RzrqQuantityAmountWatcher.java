package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

/**
 * Watches the quantity input and shows price times quantity in the amount view.
 */
public class RzrqQuantityAmountWatcher
    implements TextWatcher {

    final RzrqTransaction transaction;

    public RzrqQuantityAmountWatcher(RzrqTransaction rzrqTransaction) {
        this.transaction = rzrqTransaction;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void afterTextChanged(Editable s) {
        String quantityStr = s.toString();
        String priceStr = RzrqTransaction.getPriceInput(transaction).getText().toString();

        // Both fields must be non-empty, otherwise the amount view is hidden.
        if (quantityStr != null && !"".equals(quantityStr) && priceStr != null
            && !"".equals(priceStr)) {
            try {
                // Quantity must be a whole number. For example, "1.5" throws, and the amount view
                // is left as it was.
                int quantity = Integer.parseInt(quantityStr);
                double price = Double.parseDouble(priceStr);

                // For example, price "10.5" times quantity 200 gives 2100.0, formatted with a
                // pattern chosen from the price text.
                double amount = price * quantity;
                RzrqTransaction.getAmountView(transaction).setText(
                        "\uffe5"
                                + RzrqTransaction.getPriceFormat(transaction, priceStr).format(
                                        amount));

                if (RzrqTransaction.getAmountView(transaction).getVisibility() == View.INVISIBLE) {
                    RzrqTransaction.getAmountView(transaction).setVisibility(View.VISIBLE);
                }
                // When the setting equals 10000, the amount just shown is hidden again.
                int stockNumType = RequestDispatcher.getSettings().getInt("couldbuy_volumn_invisible", 0);
                if (stockNumType == 10000) {
                    RzrqTransaction.getAmountView(transaction).setVisibility(View.INVISIBLE);
                }

            } catch (NumberFormatException ex) {
                ex.printStackTrace();
                RzrqTransaction.getAmountView(transaction).setVisibility(View.INVISIBLE);
            }
        } else {
            RzrqTransaction.getAmountView(transaction).setVisibility(View.INVISIBLE);
        }
    }
}
