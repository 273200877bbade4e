package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanPledgeCC;

/**
 * List model whose titles and values are set from the owner at construction.
 */
public class PledgeCCListModel extends BaseListModel {

    final MicroLoanPledgeCC pledgeCC;

    public PledgeCCListModel(MicroLoanPledgeCC pledgeC) {
        super(pledgeC);
        this.pledgeCC = pledgeC;

        this.names = MicroLoanPledgeCC.getTitles(pledgeC);
        this.ids = MicroLoanPledgeCC.getValues(pledgeC);
    }
}
