package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroloanDrwt;

public class MicroloanDrwtTableModel extends BaseTableModel {

	final MicroloanDrwt drwt;

	public MicroloanDrwtTableModel(MicroloanDrwt microloanDrwt) {
		super(microloanDrwt);
		drwt = microloanDrwt;
		pageIndex = 0;
		dataIds = MicroloanDrwt.getDataIds(drwt);
		dataHeaders = MicroloanDrwt.getDataHeaders(drwt);
	}

}
