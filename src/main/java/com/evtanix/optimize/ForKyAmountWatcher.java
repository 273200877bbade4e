/*
 * Clears the loan amount field when its text is exactly a zero placeholder, so the user types into
 * an empty field.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.microloan.MicroLoanForKY;

public class ForKyAmountWatcher implements TextWatcher {
    final MicroLoanForKY forKy;

    public ForKyAmountWatcher(MicroLoanForKY forKy) {
        this.forKy = forKy;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the exact strings "0.00" and "0" match; for example "0.0" or " 0" are kept.
        if (MicroLoanForKY.getAmountEdit(forKy).getText().toString().equals("0.00")
                || MicroLoanForKY.getAmountEdit(forKy).getText().toString().equals("0")) {
            // Setting the text calls this watcher again, but the empty string matches neither
            // case, so it stops after one more pass.
            MicroLoanForKY.getAmountEdit(forKy).setText("");
        }
    }
}
