package com.evtanix.optimize;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.weituo.component.WithDrawals;

public class WithDrawalsOrderItemClickListener implements AdapterView.OnItemClickListener {
	
	final WithDrawals owner;
	
	public WithDrawalsOrderItemClickListener(WithDrawals owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Clicks while the owner is busy are dropped, not queued.
		if (!WithDrawals.isBusy(owner)) {
			owner.handleItemClick(position);
		}
	}
}
