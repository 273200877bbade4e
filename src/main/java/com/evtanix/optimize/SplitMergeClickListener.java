package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjFenChaiHeBing;

/**
 * Click handler that submits a RequestPacket(1, 3939) whose RuntimeParam(5, ...) carries the
 * page's type, read at click time.
 */
public class SplitMergeClickListener implements View.OnClickListener {
	
	final FjjjFenChaiHeBing page;
	
	public SplitMergeClickListener(final FjjjFenChaiHeBing page) {
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		RequestPacket packet = new RequestPacket(1, 3939);
        packet.setParam(new RuntimeParam(5, FjjjFenChaiHeBing.getPageType(page)));
		RequestDispatcher.submitTask(packet);
	}
	
}
