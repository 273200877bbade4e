/*
 * Installs a header on the owner's list. The header gets the given adapter as its model, plus the
 * given values with the owner's column ids. It is then set on the list view and the list adapter
 * is told its data changed. Nothing happens while the owner has no list adapter.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtxxcx;

public class RefreshHeaderTask implements Runnable {

    final KFSJJjjdtxxcx owner;
    final CompanyAdapter adapter;
    final String[] values;

    public RefreshHeaderTask(KFSJJjjdtxxcx owner, CompanyAdapter adapter, String[] values) {
        this.owner = owner;
        this.adapter = adapter;
        this.values = values;
    }

    public void run() {
        if (owner.simpleListAdapter != null) {
            owner.header.setModel(adapter);
            owner.header.setValues(values, KFSJJjjdtxxcx.getColumnIds(owner));
            owner.listview.setListHeader(owner.header);
            if (owner.simpleListAdapter != null) {
                owner.simpleListAdapter.notifyDataSetChanged();
            }
        }
    }
}
