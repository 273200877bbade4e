/*
 * Holds a list row's view, its item data and position for one StockOptionTransaction, with no
 * behavior of its own.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;

public class ListItemHolder2 {
    public ItemData item;
    public int position;
    public View view;
    final StockOptionTransaction transaction;
    public ListItemHolder2(StockOptionTransaction component) {
        this.transaction = component;
    }
}
