/*
 * One row for XGSGFirstPageAdapter: type 0 marks a title row, and text is the label shown.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.XGSGFirstPage;

public class XGSGFirstPageItem {
    public int type;
    public String text;
    final XGSGFirstPage page;

    public XGSGFirstPageItem(XGSGFirstPage page, String name, int type) {
        this.page = page;
        this.text = name;
        this.type = type;
    }
}
