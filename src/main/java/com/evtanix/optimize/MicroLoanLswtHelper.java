/*
 * List model for the owner screen. It uses table id 0 and takes its column ids and header names
 * from that screen when the model is built.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanLswt;

public class MicroLoanLswtHelper extends BaseListModel {
    final MicroLoanLswt lswt;

    public MicroLoanLswtHelper(MicroLoanLswt microLoanLswt) {
        super(microLoanLswt);
        this.lswt = microLoanLswt;
        this.tableId = 0;
        this.ids = MicroLoanLswt.getDataIds(microLoanLswt);
        this.names = MicroLoanLswt.getDataHeaders(microLoanLswt);
    }
}
