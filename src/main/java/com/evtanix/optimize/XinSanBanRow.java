/*
 * A plain row holder: a name and two sort ints, tied to its owning table.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.hangqing.HangQingXinSanBanTable;

public class XinSanBanRow {
    public String name;
    public int sortOrder;
    public int sortKey;
    final HangQingXinSanBanTable table;

    public XinSanBanRow(HangQingXinSanBanTable table) {
        this.table = table;
    }
}
