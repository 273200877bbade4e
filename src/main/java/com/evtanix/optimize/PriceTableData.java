/*
 * Message payload from the data receivers: parallel int and string tables with one row per
 * requested field, together with the table they belong to.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.hangqing.qiquan.QiQuanDetailPriceTable;

/**
 * 报价表需要使用到的数据
 *
 */
public class PriceTableData {
    public int[][] ints;
    public String[][] strings;
    final QiQuanDetailPriceTable table;
    public PriceTableData(QiQuanDetailPriceTable table) {
        this.table = table;
    }
}
