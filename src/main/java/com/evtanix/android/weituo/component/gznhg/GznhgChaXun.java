/*
 * A query menu whose entries come from two parallel resource arrays of titles and page ids.
 * onFinishInflate turns each title into a ListMenuItemModel with the page id at the same index and
 * hands the entries to the inherited adapter. onForeground installs the item click listener.
 */
package com.evtanix.android.weituo.component.gznhg;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.evtanix.android.weituo.component.WeituoChaXun;
import com.evtanix.optimize.ListMenuItemModel;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.StockItemClickListener;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 国债逆回购查询
 * 
 * 
 */
public class GznhgChaXun extends WeituoChaXun {

	public GznhgChaXun(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public GznhgChaXun(Context context) {
		super(context);
	}

	@Override
	public PageViewState getTitleStruct() {
		// This page supplies no title bar struct.
		return null;
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		Resources resources = getContext().getResources();
		chaxunPageTitle = resources.getStringArray(R.array.weituo_gznhg_chaxun_item_names);
		chaxunPageId = resources.getIntArray(R.array.weituo_gznhg_chaxun_item_pageids);
		// The length comes from the titles, so the page id array must have at least as many
		// entries.
		int len = chaxunPageTitle.length;
		ListMenuItemModel[] chaxunItems = new ListMenuItemModel[len];
		for (int i = 0; i < len; i++) {
			// Every entry gets the same -1 and false.
			chaxunItems[i] = new ListMenuItemModel(chaxunPageTitle[i], -1, chaxunPageId[i], false);
		}
		adapter.setItems(chaxunItems);
	}

	@Override
	public void onForeground() {
		super.onForeground();
		// A new listener is set on each foreground.
		setOnItemClickListener(new StockItemClickListener(this));
	}
}
