/*
 * Reacts to a term choice by updating loan.selectedIndex, recomputing the expected repayment and
 * interest labels from the amount field and the chosen rate and term, and picking the loan kind at
 * that position.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.weituo.component.microloan.MicroLoan;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.math.BigDecimal;

public class LoanTermSelectedListener implements AdapterView.OnItemSelectedListener {
    final MicroLoan loan;
    public LoanTermSelectedListener(MicroLoan loan) {
        this.loan = loan;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // With the setting at 0 (also its default), the position is mapped through transferIndex;
        // otherwise the page is reset and the position is used directly.
        if(RequestDispatcher.getSettings().getInt("microloan_has_fund_use", 0) == 0) {
            loan.selectedIndex = loan.transferIndex(position);
        } else {
            loan.resetPage();
            loan.selectedIndex = position;
        }

        double jkje = 0.0D;
        // A blank amount counts as 0, so both labels show 0.00.
        if(!loan.amountInput.getText().toString().trim().equals("")) {
            jkje = Double.parseDouble(loan.amountInput.getText().toString().trim());
        }

        // interest = amount * rate(%) * days / 36000
        loan.repayAmountView.setText(loan.getContext().getString(R.string.micro_loan_hkje_colon) + BigDecimal.valueOf(Double.parseDouble(loan.rates[loan.selectedIndex].substring(0, loan.rates[loan.selectedIndex].length() - 1)) * jkje * (double)Integer.parseInt(loan.terms[loan.selectedIndex]) / 36000.0D + jkje).setScale(2, 4));
        // The rate string loses its last character before parsing. For example, rate "3.65%",
        // amount 10000 and term "30" give 3.65*10000*30/36000 = 30.4166..., shown as 30.42 after
        // half-up rounding, with a repayment of 10030.42.
        loan.interestView.setText("预计利息:" + BigDecimal.valueOf(jkje * Double.parseDouble(loan.rates[loan.selectedIndex].substring(0, loan.rates[loan.selectedIndex].length() - 1)) * (double)Integer.parseInt(loan.terms[loan.selectedIndex]) / 36000.0D).setScale(2, 4));
        if(MicroLoan.getLoanKinds(loan) != null && position < MicroLoan.getLoanKinds(loan).length) {
            loan.selectedLoanKind = MicroLoan.getLoanKinds(loan)[position];
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
