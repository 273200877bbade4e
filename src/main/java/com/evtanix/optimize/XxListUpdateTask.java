package com.evtanix.optimize;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJXX;

/**
 * Runnable that gives the Xx header its model and its values paired with the owner's column ids.
 * It attaches the header to the list, then asks the adapter, if one exists, to redraw.
 */
public class XxListUpdateTask implements Runnable {
    final JjphywJJXX owner;
    final XxListModel model;
    final String[] values;

    public XxListUpdateTask(JjphywJJXX owner, XxListModel model,
    		String[] values)
    {
    	this.owner = owner;
    	this.model = model;
    	this.values = values;
    }

    public void run() {
        owner.header.setModel(model);
        owner.header.setValues(values, JjphywJJXX.getColumnIds(owner));
        owner.listview.setListHeader(owner.header);
        if (owner.simpleListAdapter != null)
            owner.simpleListAdapter.notifyDataSetChanged();
    }
}
