/*
 * Keeps OTCRg's amount hint in step with the amount field. After each edit, a non-empty text is
 * converted by OTCRg.toChineseAmount and shown, and an empty field hides the hint.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCRg;

public class OtcAmountTextWatcher implements TextWatcher {

    final OTCRg owner;

    public OtcAmountTextWatcher(OTCRg owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text != null && !"".equals(text)) {
            String chinese = OTCRg.toChineseAmount(owner, text);
            // A null or empty conversion leaves the hint untouched, so it may still show the
            // previous text.
            if (chinese != null && !"".equals(chinese)) {
                owner.amountTip.setText(chinese);
                owner.amountTip.setVisibility(View.VISIBLE);
            }
        } else {
            owner.amountTip.setVisibility(View.INVISIBLE);
        }
    }
}
