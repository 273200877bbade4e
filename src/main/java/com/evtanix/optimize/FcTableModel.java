/*
 * List model tied to an Fc component; the component goes to the base model and is also kept in
 * owner.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJFC;

public class FcTableModel extends BaseListModel {
	final JjphywJJFC owner;

    public FcTableModel(JjphywJJFC owner) {
    	super(owner);
    	this.owner = owner;
    }
}
