/*
 * Pushes a table model and one row of cell values into a MicroloanDrwt's header, reattaches that
 * header to the list view, and refreshes the list adapter when one exists.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroloanDrwt;

public class MicroloanDrwtUpdateTask implements Runnable {

	final MicroloanDrwt drwt;

	final MicroloanDrwtTableModel model;

	final String[] values;

	public MicroloanDrwtUpdateTask(MicroloanDrwt microloanDrwt, MicroloanDrwtTableModel microloanDrwtTableModel,
		String[] cellValueList) {
		drwt = microloanDrwt;
		model = microloanDrwtTableModel;
		values = cellValueList;
	}

	@Override
	public void run() {
		drwt.header.setModel(model);
		// The colors are read through MicroloanDrwt.getHeaderColors when the task runs.
		drwt.header.setValues(values, MicroloanDrwt.getHeaderColors(drwt));
		drwt.listview.setListHeader(drwt.header);

		if (drwt.simpleListAdapter != null) {
			drwt.simpleListAdapter.notifyDataSetChanged();
		}
	}

}
