package com.evtanix.optimize;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJHB;
import com.evtanix.plat.android.HexinApplication;

/**
 * Runnable that installs a list model on the Hb adapter and header, fills the header, attaches it
 * to the list, and redraws. It then restores a saved list position once.
 */
public class HbListUpdateTask implements Runnable {
	final JjphywJJHB owner;
	final HbListModel model;
	final String[] values;

	public HbListUpdateTask(JjphywJJHB owner, HbListModel model, String[] values) {
		this.owner = owner;
		this.model = model;
		this.values = values;
	}

	public void run() {
		owner.simpleListAdapter.setModel(model);
		owner.header.setModel(model);
		// The header values are paired with the owner's column ids.
		owner.header.setValues(values, JjphywJJHB.getColumnIds(owner));
		owner.listview.setListHeader(owner.header);
		if (owner.simpleListAdapter != null) {
			owner.simpleListAdapter.notifyDataSetChanged();
			// A saved position other than -1 is applied once. The application-wide config is then
			// set to null, so later updates keep the current scroll.
			AppConfig config = ((HexinApplication) owner.getContext().getApplicationContext())
					.getStockConfig();
			if (config != null && config.position != -1) {
				owner.listview.setSelection(config.position);
				((HexinApplication) owner.getContext()
						.getApplicationContext())
						.setStockConfig(null);
			}
		}
	}
}
