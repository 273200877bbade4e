/*
 * Validates the price input on each edit. A leading decimal point or a second point rolls the text
 * back to what it was before the edit, moves the cursor back and shows a toast naming the problem.
 * A valid edit updates the amount view with price times quantity and, unless the transaction's
 * suppress flag is set, asks the shared PriceQueryTask for new counts. TextWatcher calls
 * beforeTextChanged before afterTextChanged, and the rollback depends on that order because it
 * restores previousText and cursorPosition saved there.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;
import com.evtanix.plat.android.HongtaSecurity.R;

public class PriceInputWatcher4 implements TextWatcher {

    final RzrqTransaction transaction;
    /**
     * Selection start of the price input before the edit; used to place the cursor after a
     * rollback.
     */
    private int cursorPosition;
    /**
     * Set only while a rollback runs, to the text this watcher restores itself.
     */
    private String lastValidText;
    /**
     * Full text before the current edit, captured in beforeTextChanged.
     */
    private String previousText;

    public PriceInputWatcher4(RzrqTransaction ctx) {
        this.transaction = ctx;
        lastValidText = null;
        previousText = null;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        cursorPosition = RzrqTransaction.getPriceInput(transaction).getSelectionStart();
        previousText = s.toString();
    }

    public void afterTextChanged(Editable s) {
        boolean needRollback = false;
        String current = s.toString();
        int oldLen = current.length();
        StringBuffer strBuf = new StringBuffer();
        // The rollback's setText re-enters this watcher with lastValidText as the text, and this
        // equality test keeps that nested call from being checked again.
        if (current != null && !current.equals(lastValidText)) {
            char[] array = new char[current.length()];
            current.getChars(0, current.length(), array, 0);

            int pCount = 0;
            // Only the first problem is reported, because of the break. Example: "1.2" passes;
            // ".5" fails at index 0 with notice1; "1.2.3" fails at the second point with notice2.
            for (int i = 0; i < array.length; i++) {
                if (array[i] == '.') {
                    if (i == 0) {
                        needRollback = true;
                        strBuf.append(this.transaction.getResources().getString(
                                R.string.weituo_price_notice1));
                        break;
                    }
                    pCount++;
                }

                if (pCount > 1) {
                    needRollback = true;
                    strBuf.append(this.transaction.getResources()
                        .getString(R.string.weituo_price_notice2));
                    break;
                }

            }

            if (needRollback) {
                lastValidText = previousText;
                int lastValidLen = lastValidText.length();
                RzrqTransaction.getPriceInput(transaction).setText(lastValidText);
                // Cleared right after setText, once the nested call has been skipped, so later
                // edits equal to this text are checked again.
                lastValidText = null;
                Editable txtable = RzrqTransaction.getPriceInput(transaction).getText();
                if (txtable != null) {

                    // The cursor moves left by the number of characters removed. Example: cursor 4
                    // before typing '.' at the end of "1.23" gives oldLen 5 and restored length 4,
                    // so min(4 - 1, 4) = 3. Math.min keeps the position within the text length.
                    int newPosition = Math.min(cursorPosition - (oldLen - lastValidLen), txtable
                        .toString().length());
                    Selection.setSelection(txtable, newPosition);
                    RzrqTransaction.getPriceInput(transaction).invalidate();

                    ToastMaker.makeText(this.transaction.getContext(), strBuf.toString(), 4000, ToastMaker.TYPE_PLAIN)
                        .show();

                }
                // After a rollback the amount view and the query are left unchanged.
                return;
            } else {
                String qtStr = RzrqTransaction.getQuantityInput(transaction).getText().toString();
                if (current != null && !"".equals(current) && qtStr != null && !"".equals(qtStr)) {
                    try {
                        // Quantity must parse as an int and price as a double. Otherwise the
                        // exception is printed, the amount view keeps its old text and the query
                        // below still runs. Example: price "10.5" and quantity "200" show a
                        // fullwidth yen sign followed by 2100, formatted by the transaction's
                        // format for "10.5".
                        int quantity = Integer.parseInt(qtStr);
                        double price = Double.parseDouble(current);
                        double amount = price * quantity;
                        RzrqTransaction.getAmountView(transaction).setText(
                                "\uffe5"
                                        + RzrqTransaction.getPriceFormat(transaction, current).format(amount));

                        if (RzrqTransaction.getAmountView(transaction).getVisibility() == View.INVISIBLE) {
                            RzrqTransaction.getAmountView(transaction).setVisibility(View.VISIBLE);
                        }

                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // An empty price or quantity hides the amount; the count view is also hidden,
                    // but only when the price itself is empty.
                    RzrqTransaction.getAmountView(transaction).setVisibility(View.INVISIBLE);
                    if (current == null || "".equals(current)) {
                        RzrqTransaction.getBuyableView(transaction).setVisibility(View.INVISIBLE);
                    }
                }

                // 请求被抑制时跳过这一次查询, 并清除抑制标志.
                if (RzrqTransaction.isSuppressRequest(transaction)) {
                    RzrqTransaction.setSuppressRequest(transaction, false);
                    return;
                }
                if (current != null && !"".equals(current)) {
                    // Created once and stored on the transaction, so later edits reuse the same
                    // task, its registration and its executor.
                    if (RzrqTransaction.getPriceQueryTask(transaction) == null) {
                        RzrqTransaction.setPriceQueryTask(transaction, new PriceQueryTask(transaction));
                    }
                    RzrqTransaction.getPriceQueryTask(transaction).request();
                }
            }
        }
    }
}
