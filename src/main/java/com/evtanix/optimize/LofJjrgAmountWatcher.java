/*
 * Watches the fund-code input of an LOFjjrg page and sends one query once exactly six characters
 * are present. Every other edit clears the name, amount and value fields. The query flag kept on
 * LOFjjrg works as a one-shot latch: dropping below six characters re-arms it, and sending a query
 * clears it.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.lof.LOFjjrg;

public class LofJjrgAmountWatcher implements TextWatcher {
    final LOFjjrg fjjrg;

    public LofJjrgAmountWatcher(LOFjjrg fjjrg) {
        this.fjjrg = fjjrg;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the page's code input rather than the Editable passed in, so the code input's text
        // decides the outcome.
        if (LOFjjrg.getCodeInput(fjjrg).getText() != null) {
            String fundCode = LOFjjrg.getCodeInput(fjjrg).getText().toString();

            if (fundCode.length() < 6) {
                LOFjjrg.setQueryEnabled(fjjrg, true);
            }

            // Example: typing 16001 and then 6 reaches length 6 with the flag set, so one request
            // goes out and the flag drops. A later edit that still leaves six characters falls to
            // the else branch, which blanks the fields and sends nothing.
            if (fundCode.length() == 6 && LOFjjrg.isQueryEnabled(fjjrg)) {
                LOFjjrg.setQueryEnabled(fjjrg, false);
                String queryData = new StringBuilder()
                        .append("ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=")
                        .append(fundCode)
                        .toString();
                // The keyboard is hidden before the request is dispatched.
                LOFjjrg.hideSoftKeyboard(fjjrg);
                RequestDispatcher.sendRequestDefault(2633,
                        LOFjjrg.getQueryPageId(fjjrg),
                        LOFjjrg.getInstanceId(fjjrg),
                        queryData);
            } else {
                LOFjjrg.getNameView(fjjrg).setText("");
                LOFjjrg.getAmountInput(fjjrg).setText("");
                LOFjjrg.getValueView(fjjrg).setText("");
            }
        }
    }
}
