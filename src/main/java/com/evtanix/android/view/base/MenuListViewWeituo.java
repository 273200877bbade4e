package com.evtanix.android.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.evtanix.optimize.ItemFilter;
import com.evtanix.optimize.MenuListItem;
import com.evtanix.optimize.MenuListWeituoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu list of the trading home page: section titles (type 0) and entries, each entry opening the
 * page given by its type.
 */
public class MenuListViewWeituo extends ListView {

    public MenuListViewWeituo(Context context) {
        super(context);
    }

    public MenuListViewWeituo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the entries that pass the filter (all of them when the filter is null).
     */
    public void setMenuItems(List<MenuListItem> items, ItemFilter filter) {
        List<MenuListItem> shown = new ArrayList<MenuListItem>();
        if (items != null) {
            for (MenuListItem item : items) {
                if (filter == null || filter.accept(item)) {
                    shown.add(item);
                }
            }
        }
        setAdapter(new MenuListWeituoAdapter(this, shown));
    }
}
