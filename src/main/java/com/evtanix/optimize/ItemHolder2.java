/*
 * Holds the row view, its data and its position for an item layout. The tag argument is ignored
 * and only selects the public constructor.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.xinan.XNLcRg;

/**
 * item布局数据容器
 */
public class ItemHolder2 {
    public View view;
    public ItemData item;
    
    public int position;

    private ItemHolder2(XNLcRg owner) {
        this.owner = owner;
    }

    public ItemHolder2(XNLcRg owner, XNLcRgAccessTag tag) {
        this(owner);
    }

    final XNLcRg owner;
}
