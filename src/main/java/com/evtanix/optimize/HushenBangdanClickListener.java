/*
 * Handles a tap on a HushenPage group button. When enabled, it logs a statistics event tagged with
 * the button's name and then selects the group at its position. A disabled listener does nothing.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.hangqing.HushenPage;

/**
 * Click listener for bangdan button
 */
public class HushenBangdanClickListener implements View.OnClickListener {
	final HushenPage page;
	final boolean enabled;
	final String bangdanName;
	final int position;
	
	public HushenBangdanClickListener(HushenPage page, boolean enabled,
			String name, int pos) {
	    this.page = page;
	    this.enabled = enabled;
	    this.bangdanName = name;
	    this.position = pos;
	}
	
	@Override
	public void onClick(View view) {
		// The page's stat params map is shared. The name is put in, the map is sent with event id
		// 2203, and then it is cleared before the group switch so the next event starts empty.
		if (enabled) {
			HushenPage.getStatParams(page).put("bangdanName", bangdanName);
			BuriedPointCollector.getInstance(page.getContext()).onCollect("", "", "",
					null, page.getContext(), HushenPage.getStatParams(page),
					"2203");
			HushenPage.getStatParams(page).clear();
			page.selectGroup(position);
		}
	}
}
