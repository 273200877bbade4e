/*
 * Validates and reacts to edits of the transaction's price field. beforeTextChanged records the
 * caret and the text before each edit. afterTextChanged rejects a price that starts with a point
 * or holds two points: it restores the earlier text and shows a toast. Otherwise it updates the
 * total label from price times amount and, for trade type 3932, asks the transaction's
 * PriceChangeRequester to fetch the available quantity, creating the requester on first use.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjTransaction;
import com.evtanix.plat.android.HongtaSecurity.R;

public class PriceTextWatcher implements TextWatcher {
    /**
     * Caret position before the edit, used to place the caret after a restore.
     */
    private int mSelectionStart;
    final FjjjTransaction transaction;
    /**
     * The text this watcher is restoring, set only while the restore runs. Because setText below
     * re-enters afterTextChanged with exactly this text, the equality check returns early and
     * stops the restore from looping.
     */
    private String validText;
    /**
     * Text before the latest edit; this is what gets restored when the new text is rejected.
     */
    private String mPreviousStr;
    public PriceTextWatcher(FjjjTransaction winTransaction) {

        super();
        transaction = winTransaction;
        validText = null;
        mPreviousStr = null;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        mSelectionStart = transaction.priceInput.getSelectionStart();
        mPreviousStr = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

        String text = s.toString();
        int len = text.length();
        StringBuffer error = new StringBuffer();
        boolean isError = false;

        if (null != text && !text.equals(validText)) {

            // a leading point or more than one point is not a valid price
            int pointCount = 0;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);

                if (c == '.') {
                    // A point at index 0 ends the scan at once, so ".5" is rejected with the first
                    // notice.
                    if (i == 0) {
                        isError = true;
                        error.append(transaction.getResources().getString(R.string.weituo_price_notice1));
                        break;
                    }
                    pointCount++;
                }

                // Checked after each character, so "1.2.3" is rejected when the scan reaches its
                // second point.
                if (pointCount > 1) {
                    error.append(transaction.getResources().getString(R.string.weituo_price_notice2));
                    isError = true;
                    break;
                }
            }

            if (isError) {
                // restore the text from before the invalid edit
                validText = mPreviousStr;
                int validLength = validText.length();
                transaction.priceInput.setText(validText);
                validText = null;

                Editable text1 = transaction.priceInput.getText();
                if (text1 != null) {
                    // Moves the caret back by the number of characters the rejected edit added,
                    // clamped to the restored text. For example, with the caret at 3 in "1.2",
                    // typing a point makes len 4, so the caret goes to 3 - (4 - 3) = 2.
                    Selection.setSelection(text1, Math.max(0, Math.min(mSelectionStart - (len - validLength), text1.toString().length())));
                    transaction.priceInput.invalidate();
                    ToastMaker.makeText(transaction.getContext(), error.toString(), 4000, 0)
                        .show();
                }
                return;
            }
        } else {
            // The restore's own re-entrant call ends here, so it neither recalculates the total
            // nor sends a request.
            return;
        }

        String quantity = transaction.amountInput.getText().toString();
        // An empty price or amount hides the total. An empty price also hides the available view;
        // if only the amount is empty, trade type 3933 shows the available view.
        if ("".equals(text) || "".equals(quantity)) {
            FjjjTransaction.getTotalView(transaction).setVisibility(View.INVISIBLE);
            if ("".equals(text)) {
                FjjjTransaction.getAvailableView(transaction).setVisibility(View.INVISIBLE);
            } else {
                if (FjjjTransaction.getTradeType(transaction) == 3933) {
                    FjjjTransaction.getAvailableView(transaction).setVisibility(View.VISIBLE);
                }
            }
        } else {
            // total = price × count, so 12.5 and 200 give 2500.0, formatted with the transaction's
            // price format. A quantity that is not an integer hides the total.
            try {
                double price = Double.parseDouble(text);
                int count = Integer.parseInt(quantity);
                double total = price * count;
                FjjjTransaction.getTotalView(transaction).setText("\uffe5" + FjjjTransaction.getPriceFormat(transaction, text).format(total));
                if (FjjjTransaction.getTotalView(transaction).getVisibility() == View.INVISIBLE) {
                    FjjjTransaction.getTotalView(transaction).setVisibility(View.VISIBLE);
                }
            } catch (NumberFormatException e) {

                e.printStackTrace();
                FjjjTransaction.getTotalView(transaction).setVisibility(View.INVISIBLE);
            }
        }

        // Each accepted non-empty price of trade type 3932 calls request(), which replaces any
        // send still pending.
        if (!"".equals(text)) {
            if (FjjjTransaction.getTradeType(transaction) == 3932) {
                if (null == FjjjTransaction.getPriceChangeRequester(transaction)) {
                    FjjjTransaction.setPriceChangeRequester(transaction, new PriceChangeRequester(transaction));
                }
                FjjjTransaction.getPriceChangeRequester(transaction).request();
            }
        }
    }
}
