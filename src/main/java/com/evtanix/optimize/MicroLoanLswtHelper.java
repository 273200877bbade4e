package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanLswt;

/**
 * List model for one MicroLoanLswt view. type is fixed at 0, and frame and page ids are read once,
 * at construction.
 */
public class MicroLoanLswtHelper extends BaseListModel {
    final MicroLoanLswt lswt;

    public MicroLoanLswtHelper(MicroLoanLswt microLoanLswt) {
        super(microLoanLswt);
        this.lswt = microLoanLswt;
        this.type = 0;
        this.frameId = MicroLoanLswt.getFrameId(microLoanLswt);
        this.pageId = MicroLoanLswt.getPageId(microLoanLswt);
    }
}
