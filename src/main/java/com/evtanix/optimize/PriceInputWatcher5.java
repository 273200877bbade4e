/*
 * Text watcher on the price field that rejects malformed prices and keeps the amount label at
 * price times quantity. It also asks for the buyable quantity after each non-empty price.
 * beforeTextChanged saves the text and the cursor, and afterTextChanged validates. On error it
 * writes the saved text back, which calls this watcher again, and lastValidText marks that echo so
 * the second pass returns at once.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxFinancingBuy;
import com.evtanix.plat.android.HongtaSecurity.R;

public class PriceInputWatcher5 implements TextWatcher {

    final RzrqZxFinancingBuy owner;

    /**
     * Text this watcher just wrote back itself. It is matched once on the re-entrant call and then
     * reset to null.
     */
    private String lastValidText;

    private String textBeforeChange;

    /**
     * Cursor position captured before the edit, used to place the cursor after a rollback.
     */
    private int selectionStart;

    public PriceInputWatcher5(RzrqZxFinancingBuy owner) {
        this.owner = owner;
        lastValidText = null;
        textBeforeChange = null;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        this.selectionStart = RzrqZxFinancingBuy.getPriceInput(owner).getSelectionStart();
        this.textBeforeChange = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        String priceText = s.toString();
        int length = priceText.length();
        StringBuffer buffer = new StringBuffer();
        String amountText;
        // Text equal to what was just restored is the echo of the setText below, so the marker is
        // cleared and processing stops.
        if (priceText == null || priceText.equals(lastValidText)) {
            lastValidText = null;
            return;
        }

        boolean hasError = false;
        int dotIndex = 0;

        // A leading dot or more than one dot makes the price invalid
        for (int i = 0; i < priceText.length(); i++) {
            if (priceText.charAt(i) == '.') {
                if (i == 0) {
                    hasError = true;
                    buffer.append(owner.getResources().getString(R.string.weituo_price_notice1));
                    break;
                }

                // dotIndex counts dots rather than holding a position. In 1.2.3 the second dot
                // makes it 2 and fails the check below, while .5 already fails at i == 0.
                dotIndex++;
            }

            if (dotIndex > 1) {
                hasError = true;
                buffer.append(owner.getResources().getString(R.string.weituo_price_notice2));
                break;
            }
        }

        if (hasError) {
            // Rollback restores the text from before the edit and remembers it so the re-entrant
            // callback skips it.
            lastValidText = this.textBeforeChange;
            int validLength = lastValidText.length();
            RzrqZxFinancingBuy.getPriceInput(owner).setText(lastValidText);

            Editable editable = RzrqZxFinancingBuy.getPriceInput(owner).getText();
            if (editable != null) {
                // The cursor moves back by the number of characters the rollback removed, capped
                // at the restored length. For a dot typed at the end of 12.3, the start is 4, the
                // length 5 and the restored length 4, so the cursor goes to min(4 - 1, 4) = 3.
                Selection.setSelection(editable, Math.min(this.selectionStart
                    - (length - validLength), editable.toString().length()));
                RzrqZxFinancingBuy.getPriceInput(owner).invalidate();

                // The toast shows the reason chosen in the loop for 4000 milliseconds.
                ToastMaker.makeText(owner.getContext(), buffer.toString(), 4000, ToastMaker.TYPE_PLAIN).show();
            }

            return;
        }

        String quantityText = RzrqZxFinancingBuy.getQuantityInput(owner).getText().toString();
        if (priceText != null && !"".equals(priceText) && quantityText != null
            && !"".equals(quantityText)) {

            try {
                double price = Double.parseDouble(priceText);
                int quantity = Integer.parseInt(quantityText);
                double amount = price * quantity;

                amountText = "\uffe5"
                    + RzrqZxFinancingBuy.getPriceFormat(owner, priceText).format(amount);

                RzrqZxFinancingBuy.getAmountView(owner).setText(amountText);
                if (RzrqZxFinancingBuy.getAmountView(owner).getVisibility() == View.INVISIBLE) {
                    RzrqZxFinancingBuy.getAmountView(owner).setVisibility(View.VISIBLE);
                }
            }

            catch (NumberFormatException e) {
                // A quantity that is not an integer, such as 1.5, or a price that cannot be parsed
                // is only logged, and the amount label keeps its old text.
                e.printStackTrace();
            }
        } else {
            // With either field empty the amount is hidden. The buyable count is hidden only when
            // the price itself is empty.
            RzrqZxFinancingBuy.getAmountView(owner).setVisibility(View.INVISIBLE);
            if (priceText == null || "".equals(priceText)) {
                RzrqZxFinancingBuy.getAvailableCountView(owner).setVisibility(View.INVISIBLE);
            }
        }

        if (priceText != null && !"".equals(priceText)) {
            // The quantity client is created on first use and reused afterwards. Its request call
            // cancels the previous pending query.
            if (RzrqZxFinancingBuy.getAvailableCountUpdater(owner) == null) {
                RzrqZxFinancingBuy.setAvailableCountUpdater(owner,
                    new PriceChangeRequestClient2(owner));
            }

            RzrqZxFinancingBuy.getAvailableCountUpdater(owner).request();
        }
    }
}
