/*
 * Watches the stock code field. Before each change it saves the old text on the owner; afterward
 * it stores any non-empty code and, at six characters, notifies the owner, sends a what-8 message
 * and requests the code's data. The owner's canRequest flag gates that lookup. An empty field
 * leaves the stored code and the flag as they were.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhq;

public class RzrqZxMqhqCodeWatcher implements TextWatcher {
    final RzrqZxMqhq owner;

    public RzrqZxMqhqCodeWatcher(RzrqZxMqhq rzrqZxMqhq) {
        this.owner = rzrqZxMqhq;
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        RzrqZxMqhq.setBeforeText(this.owner, s.toString());
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        String codeString;
        // The field's own text is read instead of s, with null treated as empty.
        if (RzrqZxMqhq.getCodeEdit(this.owner).getText() == null) {
            codeString = "";
        } else {
            codeString = RzrqZxMqhq.getCodeEdit(this.owner).getText().toString();
        }
        if (codeString != null && codeString.length() > 0) {
            RzrqZxMqhq.setStockCode(this.owner, codeString);
            // Example: typing "60051" sets canRequest, and the sixth digit triggers one lookup.
            // Editing within six characters, or reaching seven, triggers nothing more.
            if (RzrqZxMqhq.getStockCode(this.owner).length() < 6) {
                RzrqZxMqhq.setCanRequest(this.owner, true);
            } else if (RzrqZxMqhq.getStockCode(this.owner).length() == 6 && RzrqZxMqhq.canRequest(this.owner)) {
                // a complete six-digit code is handled once until the code becomes shorter again
                RzrqZxMqhq.setCanRequest(this.owner, false);
                RzrqZxMqhq.onStockCodeEntered(this.owner, RzrqZxMqhq.getStockCode(this.owner));
                RzrqZxMqhq.sendStockMessage(this.owner, RzrqZxMqhq.getStockCode(this.owner), 8);
                RzrqZxMqhq.requestStockData(this.owner, RzrqZxMqhq.getStockCode(this.owner));
            }
        }
    }
}
