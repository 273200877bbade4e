/*
 * Clears the loan amount field whenever its text becomes exactly "0" or "0.00"; other zero
 * spellings such as "00" or "0.0" are left alone.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.microloan.MicroLoan;

public class LoanAmountWatcher implements TextWatcher {
    final MicroLoan loan;
    public LoanAmountWatcher(MicroLoan loan) {
        this.loan = loan;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(!loan.amountInput.getText().toString().equals("0.00") && !loan.amountInput.getText().toString().equals("0")) {
        } else {
            // Setting empty text fires afterTextChanged again, but the empty string matches
            // neither zero form, so the cycle stops there.
            loan.amountInput.setText("");
        }
    }
}
