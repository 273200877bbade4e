package com.evtanix.optimize;

import com.evtanix.android.weituo.component.fjjj.FJJJFirstPage;

/**
 * List entry for FirstPageListAdapter. Type 0 is a header row and -1 is a row with different text
 * color.
 */
public class FjjjFirstPageItem {
    final FJJJFirstPage page;
    public String name;
    public int type;
    public String code;

    public FjjjFirstPageItem(FJJJFirstPage firstPage, String name, int type, String code) {
        this.page = firstPage;
        this.name = name;
        this.type = type;
        this.code = code;
    }
}
