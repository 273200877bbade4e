package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoFirstPageForSpecial;

/**
 * One menu row. The constructor takes name, menuId, iconResId in that order, which differs from
 * the field order.
 */
public class WeituoSpecialMenuItem {
    final WeituoFirstPageForSpecial page;
    String name;
    int iconResId;
    public int menuId;

    public WeituoSpecialMenuItem(WeituoFirstPageForSpecial page, String name, int menuId,
                     int iconResId) {
        this.page = page;
        this.name = name;
        this.menuId = menuId;
        this.iconResId = iconResId;
    }
}
