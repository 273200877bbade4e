/*
 * Stores an InfoItem taken from a RuntimeParam on the list screen and shows its title. It then
 * installs a new NewsListAdapter and refreshes the list with the item's summary and the current
 * time.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.xinan.ZiXunListXINan;

/**
 * 异步更新列表信息
 */
public class ZiXunListUpdateTask implements Runnable {

	final ZiXunListXINan owner;
	final RuntimeParam info;
	
	public ZiXunListUpdateTask(ZiXunListXINan owner, RuntimeParam runtimeParam) {
		this.owner = owner;
		info = runtimeParam;
	}

	@Override
	public void run() {
		// The value must be an InfoItem; it is stored first because the following lines read it
		// back.
		ZiXunListXINan.setInfoItem(owner,(InfoItem) info.getValue());
		ZiXunListXINan.getTitleView(owner).setText(ZiXunListXINan.getInfoItem(owner).title);
        // A fresh adapter is created on each run and replaces any earlier one.
        ZiXunListXINan.setListAdapter(owner, new NewsListAdapter(owner.getContext()));
        ZiXunListXINan.getListView(owner).setAdapter(ZiXunListXINan.getListAdapter(owner));

		ZiXunListXINan.getListView(owner).refresh(
                ZiXunListXINan.getInfoItem(owner).summary, StringUtil
								.currentTime());
	}
	
}
