/*
 * List model bound to the form, with all of its behavior coming from the base model.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqJcBdq;

public class JcBdqListModel extends BaseListModel {

	final RzrqJcBdq bdq;

	public JcBdqListModel(RzrqJcBdq bdq) {
		super(bdq);
		this.bdq = bdq;
	}

}
