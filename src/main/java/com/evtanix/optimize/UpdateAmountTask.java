/*
 * Refreshes the available-amount label and, when the product adapter exists, redraws the product
 * rows.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoan;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.math.BigDecimal;

public class UpdateAmountTask implements Runnable {
    final MicroLoan loan;
    public UpdateAmountTask(MicroLoan loan) {
        this.loan = loan;
    }

    @Override
    public void run() {
        // The amount is rounded half-up to two decimals: 1234.565 is displayed as 1234.57 followed
        // by the 元 suffix.
        MicroLoan.getAvailableAmountView(loan).setText(loan.getContext().getString(R.string.micro_loan_kjje) + BigDecimal.valueOf(MicroLoan.getAvailableAmount(loan).doubleValue()).setScale(2, 4) + "元");
        if(MicroLoan.getProductAdapter(loan) != null) {
            MicroLoan.getProductAdapter(loan).notifyDataSetChanged();
        }

    }
}
