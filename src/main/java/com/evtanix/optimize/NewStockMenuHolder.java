/*
 * Caches the name label of one inflated new-stock menu row so recycled rows skip the lookup.
 */
package com.evtanix.optimize;

import android.widget.TextView;

import com.evtanix.android.component.zheshang.NewStockFirstPage;

public class NewStockMenuHolder {
    TextView nameView;
    final NewStockFirstPage page;

    NewStockMenuHolder(NewStockFirstPage master) {
        page = master;
    }
}
