/*
 * Validates the price field after each edit. For valid text it refreshes the order total and asks
 * the price client for a new buyable count. beforeTextChanged saves the text and caret as they
 * were, so afterTextChanged can restore them when the new text starts with a dot or holds two
 * dots. lastText guards the restore: it makes the nested callback from setText see unchanged text
 * and skip all work.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.evtanix.android.weituo.component.XinguShengou;
import com.evtanix.plat.android.HongtaSecurity.R;

public class XinguShengouPriceWatcher implements TextWatcher {
    final XinguShengou owner;
    /**
     * Caret position and text captured in beforeTextChanged, used to undo a rejected edit.
     */
    private int selectionStart;
    private String currentText;
    /**
     * Non-null only during a restore, when it equals the text being set, so the nested
     * afterTextChanged returns early.
     */
    private String lastText;

    public XinguShengouPriceWatcher(XinguShengou owner) {
        this.owner = owner;
        lastText = null;
        currentText = null;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // not used
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        selectionStart = XinguShengou.getPriceInput(owner).getSelectionStart();
        currentText = charSequence.toString();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String price = editable.toString();
        int priceLength = price.length();
        StringBuffer messageBuffer = new StringBuffer();
        if (price != null && !price.equals(lastText)) {
            boolean fixErrors = false;
            int i = 0;
            int cntDecimals = 0;
            // Stops at the first invalid dot: a dot at index 0 gives notice 1, and a second dot
            // gives notice 2. ".5" is rejected at index 0, and "1.2.3" at the second dot, index 3.
            while (i < price.length()) {
                if (price.charAt(i) == '.') {
                    if (i == 0) {
                        messageBuffer.append(owner.getResources().getString(R.string.weituo_price_notice1));
                        fixErrors = true;
                        break;
                    }

                    cntDecimals++;
                }

                if (cntDecimals > 1) {
                    messageBuffer.append(owner.getResources().getString(R.string.weituo_price_notice2));
                    fixErrors = true;
                    break;
                }

                i++;
            }
            if (fixErrors) {
                // Setting lastText before setText makes the nested afterTextChanged compare equal
                // and do nothing; it is cleared right after, so the next real edit is checked.
                lastText = currentText;
                int lastLength = lastText.length();
                XinguShengou.getPriceInput(owner).setText(lastText);
                lastText = null;
                Editable text = XinguShengou.getPriceInput(owner).getText();
                if (text != null) {
                    // The caret moves back by the length difference between the rejected and
                    // restored text and is capped at the restored length, using selectionStart as
                    // last recorded by beforeTextChanged.
                    int change = priceLength - lastLength;
                    int newSelectionStart = Math.min(selectionStart - change,
                            text.toString().length());
                    Selection.setSelection(text, newSelectionStart);
                    XinguShengou.getPriceInput(owner).invalidate();
                    ToastMaker.makeText(owner.getContext(), messageBuffer.toString(), 4000,
                            Toast.LENGTH_SHORT).show();
                }
            }
            else {
                // Same total rule as the amount watcher: price times a whole-number amount, hidden
                // when either field is blank, and unchanged on a parse error.
                String volume = XinguShengou.getAmountInput(owner).getText().toString();
                if (price != null && !"".equals(price) && volume != null && !"".equals
                        (volume)) {
                    try {
                        double priceNum = Double.parseDouble(price);
                        int volumeNum = Integer.parseInt(volume);
                        double amount = priceNum * volumeNum;
                        XinguShengou.getAmountTotalView(owner).setText("￥" +
                                owner.decimalFormat.format(amount));
                        if (XinguShengou.getAmountTotalView(owner).getVisibility() ==
                                View.INVISIBLE) {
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
                // The price client is created on first use and reused afterwards. Each non-empty
                // valid price triggers a request, and within the client's delay only the latest
                // one is sent.
                if (price != null && !"".equals(price)) {
                    if (XinguShengou.getPriceClient(owner) == null) {
                        XinguShengou.setPriceClient(owner, new XinguShengouPriceClient(owner));
                    }

                    XinguShengou.getPriceClient(owner).request();
                }
            }
        }
    }
}
