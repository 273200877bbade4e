/*
 * Checks the price field of a TransactionHKStock as the user types. The old text and caret
 * position are saved on the stock before each edit. Afterwards, a leading dot or a second dot
 * restores that text with a notice; any other text updates both price labels and the stock and
 * triggers a price-change request.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStock;
import com.evtanix.plat.android.HongtaSecurity.R;

public class PriceInputWatcher3 implements TextWatcher {
    final TransactionHKStock stock;
    /**
     * Holds the text this watcher put back itself, so the afterTextChanged call fired by that
     * setText is recognized and skipped once.
     */
    private String lastText;

    public PriceInputWatcher3(TransactionHKStock stock) {
        this.stock = stock;
        lastText = null;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        TransactionHKStock.setSelectionBefore(stock, TransactionHKStock.getPriceView(stock).getSelectionStart());
        TransactionHKStock.setTextBeforeChange(stock, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean flag = false;
        String priceInfo = s.toString();
        int tempPrice = priceInfo.length();
        StringBuffer msgBuffer = new StringBuffer();
        // Text equal to lastText means this call came from the restore below; clearing lastText
        // lets the next real edit through.
        if ((priceInfo == null) || (priceInfo.equals(lastText))) {
            lastText = null;
            return;
        }
        int dotCnt = 0;
        // A dot at index 0 fails at once; later dots are counted, so "1.2.3" fails when the second
        // dot is seen at index 3.
        for (int i = 0; i < priceInfo.length(); i++) {
            if (priceInfo.charAt(i) == '.') {
                if (i == 0) {
                    msgBuffer.append(stock.getResources().getString(R.string.weituo_price_notice1));
                    flag = true;
                    break;
                }
                dotCnt++;
            }
            if (dotCnt > 1) {
                msgBuffer.append(stock.getResources().getString(R.string.weituo_price_notice2));
                flag = true;
                break;
            }
        }
        if (flag) {
            lastText = TransactionHKStock.getTextBeforeChange(stock);
            int len = lastText.length();
            TransactionHKStock.getPriceView(stock).setText(lastText);
            Editable spanText = TransactionHKStock.getPriceView(stock).getText();
            if (spanText != null) {
                // The caret moves back by the number of characters the rejected edit added, capped
                // at the text length. For example, a saved caret of 4, an edited length of 5 and a
                // restored length of 4 give 4-(5-4)=3.
                Selection.setSelection(spanText, Math.min(TransactionHKStock.getSelectionBefore(stock)
                        - (tempPrice - len),
                        spanText.toString().length()));
                TransactionHKStock.getPriceView(stock).invalidate();
                ToastMaker.makeText(stock.getContext(), msgBuffer.toString(), 4000, 0).show();
            }
            return;
        }
        // Empty text resets the price to 0.00, blanks both labels and sends no price request.
        if ("".equals(priceInfo)) {
            TransactionHKStock.updatePrice(stock, 0.00);
            TransactionHKStock.getFirstPriceLabel(stock).setText(priceInfo);
            TransactionHKStock.getSecondPriceLabel(stock).setText(priceInfo);
        } else {
            double price = 0;
            try {
                price = Double.parseDouble(priceInfo);
            } catch (NumberFormatException e) {
                //ignore
            }
            // Unparsable text stays 0. Only a positive adjusted price reaches the labels and the
            // stock; otherwise the previous price is kept.
            price = TransactionHKStock.adjustPrice(stock, price);
            if (price > 0) {
                TransactionHKStock.getFirstPriceLabel(stock).setText(String.valueOf(price));
                TransactionHKStock.getSecondPriceLabel(stock).setText(String.valueOf(price));
                TransactionHKStock.updatePrice(stock, price);
            }
        }
        if (!"".equals(priceInfo)) {
            if (TransactionHKStock.getPriceChangeClient(stock) == null) {
                TransactionHKStock.setPriceChangeClient(stock, new HkPriceChangeClient(stock));
            }
            TransactionHKStock.getPriceChangeClient(stock).request();
        }
    }
}
