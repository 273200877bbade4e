package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WithDrawals;

public class UpdateHeaderRunnable implements Runnable {
	
	final WithDrawals owner;
	final WithDrawalsBase model;
	final String[] values;
	
	public UpdateHeaderRunnable(WithDrawals owner, WithDrawalsBase model, String[] values){
		this.owner = owner;
		this.model = model;
		this.values = values;
	}
	
	@Override
	public void run() {
		owner.header.setModel(model);// 重设首行数据
		owner.header.setValues(values, WithDrawals.getHeaderParam(owner));// 重设首行数据
		owner.listview.setListHeader(owner.header);// 重设首行数据

		// The header is reset first so the list refresh shows it; a null adapter skips only the
		// refresh.
		if (owner.simpleListAdapter != null) {
			owner.simpleListAdapter.notifyDataSetChanged();
		}
	}
}
