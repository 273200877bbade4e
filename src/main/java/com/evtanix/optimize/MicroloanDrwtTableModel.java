/*
 * Sets up a BaseListModel for table 0 whose column ids and header names come from the
 * MicroloanDrwt passed in.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroloanDrwt;

public class MicroloanDrwtTableModel extends BaseListModel {

	final MicroloanDrwt drwt;

	public MicroloanDrwtTableModel(MicroloanDrwt microloanDrwt) {
		super(microloanDrwt);
		drwt = microloanDrwt;
		tableId = 0;
		ids = MicroloanDrwt.getDataIds(drwt);
		names = MicroloanDrwt.getDataHeaders(drwt);
	}

}
