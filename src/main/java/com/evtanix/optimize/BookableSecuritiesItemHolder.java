/*
 * Holder for one bookable-securities list row. Its position, view and item data are public fields
 * that callers set and read directly, and it also keeps the component it belongs to.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjeBookableSecurities;

/**
 * 可预约证券条目持有者
 *
 */
public class BookableSecuritiesItemHolder {
	public int index;
	public View view;
	public ItemData item;
	final RzrqZrtYyjeBookableSecurities securities;
	
	private BookableSecuritiesItemHolder(RzrqZrtYyjeBookableSecurities rzrqZrtYyjeBookableSecurities) {
		this.securities = rzrqZrtYyjeBookableSecurities;
	}

	public BookableSecuritiesItemHolder(RzrqZrtYyjeBookableSecurities rzrqZrtYyjeBookableSecurities,
			BookableSecuritiesTextWatcher watcher) {
		this(rzrqZrtYyjeBookableSecurities);
	}

}
