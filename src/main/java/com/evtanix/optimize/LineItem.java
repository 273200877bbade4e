/*
 * One label/value row for LineItemAdapter; value is filled in after construction, and a flag of 0
 * disables the row.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.hgstock.LineQueryHG;

public class LineItem {
    public String value;
    final LineQueryHG owner;public String label;
    public int flag;

    public LineItem(LineQueryHG owner, String label,
            int flag) {
        this.owner = owner;
        this.label = label;
        this.flag = flag;
    }
}
