/*
 * On click, selects the group at a fixed position on a MeiGuPage, but only if the listener was
 * built enabled. No statistics event is sent.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.hangqing.MeiGuPage;

/**
 * OnClick listener for MeiGuPage
 */
public class MeiGuClickListener implements View.OnClickListener {
	final MeiGuPage page;
	final boolean enabled;
	final int position;

	public MeiGuClickListener(MeiGuPage page, boolean enabled, int pos) {
		this.page = page;
		this.enabled = enabled;
		this.position = pos;
	}

	@Override
	public void onClick(View view) {
		if (enabled) {
			page.selectGroup(position);
		}
	}
}
