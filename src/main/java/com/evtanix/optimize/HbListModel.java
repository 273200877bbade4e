/*
 * List model tied to an Hb component; the component goes to the base model and is also kept in
 * owner.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJHB;

public class HbListModel extends BaseListModel {
	final JjphywJJHB owner;

    public HbListModel(JjphywJJHB owner) {
    	super(owner);
    	this.owner = owner;
    }
}
