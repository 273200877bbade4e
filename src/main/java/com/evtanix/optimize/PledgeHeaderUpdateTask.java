/*
 * Runnable that refreshes a MicroLoanPledgeCC list header by loading the given model and labels
 * into it, colouring them with the component's header colours, installing the header on the list
 * view, and redrawing the list when an adapter has been set.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanPledgeCC;

public class PledgeHeaderUpdateTask implements Runnable {

    final MicroLoanPledgeCC pledgeCC;
    final PledgeCCListModel info;
    final String[] labels;

    public PledgeHeaderUpdateTask(MicroLoanPledgeCC pledgeC,
                                  PledgeCCListModel info, String[] labels) {
        this.pledgeCC = pledgeC;
        this.info = info;
        this.labels = labels;
    }

    @Override
    public void run() {
        pledgeCC.header.setModel(info);
        pledgeCC.header.setValues(labels, MicroLoanPledgeCC.getHeaderColors(pledgeCC));
        pledgeCC.listview.setListHeader(pledgeCC.header);

        if (pledgeCC.simpleListAdapter != null) {
            pledgeCC.simpleListAdapter.notifyDataSetChanged();
        }
    }
}
