/*
 * Holds a name and a type for one FJJJjyPage row; JyPageAdapter treats type 0 as a header.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.fjjj.FJJJjyPage;

public class JyItem {
    final FJJJjyPage page;
    public String name;
    public int type;

    public JyItem(FJJJjyPage page, String name, int type) {
        this.page = page;
        this.name = name;
        this.type = type;
    }
}
