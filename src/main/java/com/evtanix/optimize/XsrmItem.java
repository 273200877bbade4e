package com.evtanix.optimize;

import com.evtanix.android.weituo.component.fjjj.FJJJXsrmPage;

/**
 * Holds a name and a code for one FJJJXsrmPage row; XsrmPageAdapter displays only the name.
 */
public class XsrmItem {
    final FJJJXsrmPage page;
    public String name;
    public String code;

    public XsrmItem(FJJJXsrmPage page, String name, String code) {
        this.page = page;
        this.name = name;
        this.code = code;
    }
}
