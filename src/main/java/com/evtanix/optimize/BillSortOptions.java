package com.evtanix.optimize;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

/**
 * The ways of sending the bill that the open-ended fund account page offers: codes[i] goes with
 * names[i].
 */
public class BillSortOptions {
    public String[] codes;
    public String[] names;
    final KFSJJkh owner;

    private BillSortOptions(KFSJJkh owner) {
        this.owner = owner;
    }

    // The second argument only opens the private constructor to the page.
    public BillSortOptions(KFSJJkh owner, KaihuListAdapter marker) {
        this(owner);
    }
}
