/*
 * Runnable that writes the borrowable amount label and refreshes the list adapter, so the label
 * and list change together.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanForKY;

import java.math.BigDecimal;

public class ForKyAvailableAmountUpdater implements Runnable {
    final MicroLoanForKY forKy;

    public ForKyAvailableAmountUpdater(MicroLoanForKY forKy) {
        this.forKy = forKy;
    }

    @Override
    public void run() {
        // The amount is rounded half up to two places (mode 4), for example 12.345 becomes 12.35.
        // BigDecimal.valueOf goes through the double's decimal string.
        MicroLoanForKY.getAvailableAmountText(forKy).setText("可借金额:" +
                BigDecimal.valueOf(MicroLoanForKY.getAvailableAmount(forKy).doubleValue()).setScale(2, 4) + "元");
        // With no adapter yet, only the label is updated.
        if (MicroLoanForKY.getListAdapter(forKy) != null) {
            MicroLoanForKY.getListAdapter(forKy).notifyDataSetChanged();
        }
    }
}
