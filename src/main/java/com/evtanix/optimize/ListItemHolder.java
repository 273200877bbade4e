/*
 * Holds a list row's view, item data and position. The fields are public and start empty. Both
 * constructors set only the owner.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtxxcx;

/**
 * 创建ListItem中的各个view资源的Holder
 *
 */
public class ListItemHolder {

    final KFSJJjjdtxxcx owner;

    public View itemView;
    public ItemData item;
    public int position;

    private ListItemHolder(KFSJJjjdtxxcx owner) {
        this.owner = owner;
    }

    public ListItemHolder(KFSJJjjdtxxcx owner, CodeTextWatcher watcher) {
        this(owner);
    }

}
