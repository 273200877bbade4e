/*
 * List model for a HbjjWtChedan page: table id 0, with names and ids filled at construction from
 * the page's column names and column widths.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hbjj.HbjjWtChedan;

public class ChedanTableModel extends BaseListModel {
    final HbjjWtChedan chedan;

    public ChedanTableModel(HbjjWtChedan chedan) {
        super(chedan);
        this.chedan = chedan;
        tableId = 0;
        names = HbjjWtChedan.getColumnNames(chedan);
        ids = HbjjWtChedan.getColumnWidths(chedan);
    }
}
