/*
 * List model for the withdrawal list header, with table id 0 and column ids and titles taken from
 * the MicroLoanChedan it is built for.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanChedan;

public class MicroLoanChedanHeader extends BaseListModel {
    final MicroLoanChedan chedan;

    public MicroLoanChedanHeader(MicroLoanChedan chedan) {
        super(chedan);
        this.chedan = chedan;
        tableId = 0;
        ids = MicroLoanChedan.getColumnIds(chedan);
        names = MicroLoanChedan.getColumnTitles(chedan);
    }
}
