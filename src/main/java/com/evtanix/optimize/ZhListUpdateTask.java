package com.evtanix.optimize;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJZH;

/**
 * Runnable that gives the Zh header its model and its values paired with the owner's column ids.
 * It attaches the header to the list, then asks the adapter, if one exists, to redraw.
 */
public class ZhListUpdateTask implements Runnable {
    final JjphywJJZH owner;
    final ZhListModel model;
    final String[] values;

    public ZhListUpdateTask(JjphywJJZH owner, ZhListModel model,
    		String[] values)
    {
    	this.owner = owner;
    	this.model = model;
    	this.values = values;
    }

    public void run() {
        owner.header.setModel(model);
        owner.header.setValues(values, JjphywJJZH.getColumnIds(owner));
        owner.listview.setListHeader(owner.header);
        if (owner.simpleListAdapter != null)
            owner.simpleListAdapter.notifyDataSetChanged();
    }
}
