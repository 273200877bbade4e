/*
 * Fills each swipe menu with two items, update first and cancel second, in that order. Each item
 * is as tall as a list row, and the two share the configured slide width equally.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.HkUsWeiTuo;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

public class UpdateCancelMenuCreator implements SwipeMenuCreator {
    final HkUsWeiTuo weiTuo;
    /**
     * Divisor for the slide width, set to 2 to match the two items added per menu.
     */
    private int columnCount;

    public UpdateCancelMenuCreator(HkUsWeiTuo weiTuo) {
        this.weiTuo = weiTuo;
        this.columnCount = 2;
    }

    @Override
    public void create(SwipeMenu menu) {
        int itemHeight = (int) weiTuo.getResources().getDimension(R.dimen.weituo_list_item_height);
        SwipeMenuItem updateItem = new SwipeMenuItem(HexinApplication.getInstance());
        int totalWidth = (int) weiTuo.getResources().getDimension(R.dimen.slide_view_width_update);
        // getDimension's float is cast to int and then divided as an integer, so a width of 301 px
        // gives 150 px per item and leaves 1 px unused.
        updateItem.setWidth(totalWidth / this.columnCount);
        updateItem.setHeight(itemHeight);
        updateItem.setIcon(R.drawable.weituo_update_list);
        menu.addMenuItem(updateItem);
        SwipeMenuItem cancelItem = new SwipeMenuItem(HexinApplication.getInstance());
        cancelItem.setWidth(totalWidth / this.columnCount);
        cancelItem.setHeight(itemHeight);
        cancelItem.setIcon(R.drawable.weituo_cancel_list);
        menu.addMenuItem(cancelItem);
    }
}
