/*
 * Feeds holdings rows to a list view: getCount and getItem read the list set through setItems, and
 * getView inflates or reuses a row layout, lets the stock list bind the item into it, then sets
 * the row background. With no list set, or a position beyond its end, the adapter reports zero
 * rows, a null item or a null view instead of throwing.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtanix.android.weituo.component.hkustrade.HkUsTradeChicangStockList;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

public class ChicangStockAdapter extends BaseAdapter {
	
	

	final HkUsTradeChicangStockList chicangView;
	private List<ChicangStockItem> items;
	
	/**
	 * Reached only through the public constructor, which drops its swipe-menu creator argument.
	 */
	private ChicangStockAdapter(HkUsTradeChicangStockList view) {
		chicangView = view;
	}

	public ChicangStockAdapter(HkUsTradeChicangStockList view, ChicangSwipeMenuCreator ignored) {
		this(view);
	}

	@Override
	public int getCount() {
		int ret = 0;
		// A null list counts as empty, so the list view shows no rows until setItems is called.
		if (null != items && items.size() > 0) {
			ret = items.size();
		}
		return ret;
	}

	@Override
	public Object getItem(int position) {
		Object ret = null;
		// For example, with three items, position 3 returns null instead of throwing.
		if (null != items && items.size() > 0 && items.size() > position) {
			ret = items.get(position);
		}
		return ret;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids only hold for the current list.
		return position;
	}

	@Override
	public View getView(int position, View reuse_view, final ViewGroup ignored_group) {

		View target_view = null;
		if (null == items || items.size() <= 0 || items.size() <= position) {
			return target_view;
		}

		if (null == reuse_view) {
			// Inflated with no parent, so layout params from the XML root are not applied until
			// the list view adds the row.
			int view_resource_id = R.layout.view_chicang_stock_list_item3;
			target_view = LayoutInflater.from(chicangView.getContext()).inflate(view_resource_id,
					null);
		} else {
			target_view = reuse_view;
		}

		final ChicangStockItem item = items.get(position);
		// Binding runs before the null check below, so bindItemView also receives a null entry.
		HkUsTradeChicangStockList.bindItemView(chicangView, target_view, item);

		if (null != item) {
			target_view.setBackgroundResource(ResourceUtil.getDrawableRes(chicangView.getContext(),
					R.drawable.chicang_item_bg));
		}

		return target_view;
	}

	/**
	 * The list is kept by reference, so later changes to it show the next time the list view asks
	 * for rows.
	 */
	public void setItems(List<ChicangStockItem> stockItems) {
		this.items = stockItems;
	}
}
