/*
 * One menu entry pairing a display name with an int value, created by
 * NewStockMenuAdapter.setItems.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.zheshang.NewStockFirstPage;

public class NewStockMenuItem {
    final NewStockFirstPage page;
    String name;
    int value;

    public NewStockMenuItem(NewStockFirstPage master, String name, int value) {
        this.page = master;
        this.name = name;
        this.value = value;
    }
}
