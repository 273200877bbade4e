/*
 * Per-row state for the batch form: stock details held as strings, the typed volume, its computed
 * amount, and a checked flag that starts as false.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqHyzqApplyPL;

public class PlItem {
    public String code;
    public String name;
    public String market;
    public String price;
    public String amount;
    public int volume;
    public Boolean checked;

    final RzrqHyzqApplyPL pl;

    private PlItem(RzrqHyzqApplyPL pl) {
        this.pl = pl;
        checked = false;
    }

    public PlItem(RzrqHyzqApplyPL pl, ApplyPlCloseListener applyPlCloseListener) {
        this(pl);
    }

}
