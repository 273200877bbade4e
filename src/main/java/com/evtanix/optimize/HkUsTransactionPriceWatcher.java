/*
 * Watches the price field. On each change it passes the edit start, dot index, length, a value of
 * 2 or 3 and the previous text to modifyPriceManual. After the edit it reports the new text
 * through onPriceChanged.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransaction;

public class HkUsTransactionPriceWatcher implements TextWatcher {
    final HkUsTransaction transaction;
    private String lastText = "";

    public HkUsTransactionPriceWatcher(HkUsTransaction hkUsTransaction) {
        this.transaction = hkUsTransaction;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        int dotIndex = text.indexOf(".");
        int length = text.length();
        // HKEX stocks always get 3. Others get 2 for prices of at least 1 and 3 below that: for
        // example, "12.5" gives 2 and "0.35" gives 3. Text that is not a number skips
        // modifyPriceManual.
        if (RequestDispatcher.isHKEX(HkUsTransaction.getStockMarket(this.transaction))) {
            this.transaction.modifyPriceManual(start, dotIndex, length, 3, this, this.lastText);
        } else if (ColorUtil.isNumber(text)) {
            if (Double.parseDouble(text) >= 1.0d) {
                this.transaction.modifyPriceManual(start, dotIndex, length, 2, this, this.lastText);
            } else {
                this.transaction.modifyPriceManual(start, dotIndex, length, 3, this, this.lastText);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Captured before every edit, so that onTextChanged can hand the previous text to
        // modifyPriceManual.
        this.lastText = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        HkUsTransaction.onPriceChanged(this.transaction, s.toString());
    }
}
