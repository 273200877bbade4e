/*
 * List model for a WithDrawals component: it uses table id 0 and takes its header names and column
 * ids from that component.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WithDrawals;

public class WithDrawalsBase extends BaseListModel {
    final WithDrawals withDrawals;

    public WithDrawalsBase(WithDrawals withDrawals) {
        super(withDrawals);
        this.withDrawals = withDrawals;
        this.tableId = 0;
        this.names = WithDrawals.getHeaders(withDrawals);
        this.ids = WithDrawals.getColumns(withDrawals);
    }

}
