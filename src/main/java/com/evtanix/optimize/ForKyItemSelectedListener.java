/*
 * Reacts to a new period choice on the loan page by storing the selected index, resetting the
 * page, and picking the matching option value.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.weituo.component.microloan.MicroLoanForKY;

public class ForKyItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final MicroLoanForKY forKy;

    public ForKyItemSelectedListener(MicroLoanForKY forKy) {
        this.forKy = forKy;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Setting microloan_has_fund_use is read on each selection and defaults to 0.
        int hasFundUse = RequestDispatcher.getSettings().getInt("microloan_has_fund_use", 0);
        // At 0 the spinner position is mapped through transferIndex and stored before the page is
        // reset. Otherwise the page is reset first and the raw position is stored.
        if (hasFundUse == 0) {
            int transferredIndex = forKy.transferIndex(position);
            MicroLoanForKY.setSelectedIndex(forKy, transferredIndex);
            forKy.resetPage();
        } else {
            forKy.resetPage();
            MicroLoanForKY.setSelectedIndex(forKy, position);
        }
        // The option uses the raw position in either case. It changes only when option values
        // exist and cover that position, or the previous option stays.
        if (MicroLoanForKY.getOptionValues(forKy) != null && position < MicroLoanForKY.getOptionValues(forKy).length) {
            MicroLoanForKY.setSelectedOption(forKy, MicroLoanForKY.getOptionValues(forKy)[position]);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
