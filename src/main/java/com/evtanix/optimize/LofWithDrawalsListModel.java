/*
 * List model for an LOFWithDrawals page using table 0. It takes the page's column ids as ids and
 * its table data as names when built.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.lof.LOFWithDrawals;

public class LofWithDrawalsListModel extends BaseListModel {
    final LOFWithDrawals drawals;

    public LofWithDrawalsListModel(LOFWithDrawals drawals) {
        super(drawals);
        this.drawals = drawals;
        this.tableId = 0;
        this.ids = LOFWithDrawals.getColumnIds(drawals);
        this.names = LOFWithDrawals.getTableData(drawals);
    }
}
