package com.evtanix.optimize;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJXX;

/**
 * List model for an Xx component. Its table id is 0, and its item ids and column names are read
 * from the owner when the model is built.
 */
public class XxListModel extends BaseListModel {
	final JjphywJJXX owner;

    public XxListModel(JjphywJJXX owner) {
    	super(owner);
    	this.owner = owner;
    	tableId = 0;
		ids = JjphywJJXX.getItems(owner);
		names = JjphywJJXX.getColumns(owner);
    }
}
