/*
 * Holder that pairs a list row's view with its item data and position for the financing-buy
 * screen.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxFinancingBuy;

/**
 * 列表view和item对象的保存类。
 */
public class ItemHolder4 {

    final RzrqZxFinancingBuy owner;

    public int index;

    /**
     * 对应的view。
     */
    public View view;

    /**
     * view的item。
     */
    public ItemData item;

    /**
     * The constructor is private, so instances can only be created inside this class.
     */
    private ItemHolder4(RzrqZxFinancingBuy owner) {
        this.owner = owner;
    }
}
