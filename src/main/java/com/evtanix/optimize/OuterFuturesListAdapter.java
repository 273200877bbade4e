/*
 * Feeds OuterFuturesListView from a mixed list in which String entries become separator title rows
 * and OuterFuturesItem entries become data rows. It reports two view types, so a recycled view is
 * only handed back to a row of its own kind. The list is swapped in whole through setItemList,
 * which does not notify; OuterFuturesRefreshTask triggers the redraw by calling
 * notifyDataSetChanged on the list's adapter. Only data rows are enabled, and each data row's
 * background sends its clicks to the list view.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.component.OuterFuturesListView;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

public class OuterFuturesListAdapter extends BaseAdapter {
	final OuterFuturesListView list;
	private List<Object> items;

	private OuterFuturesListAdapter(OuterFuturesListView list) {
		this.list = list;
	}

	public OuterFuturesListAdapter(OuterFuturesListView list, OuterFuturesRefreshTask task) {
		this(list);
	}

	public static Object getItemFromAdapter(OuterFuturesListAdapter adapter, int position) {
		return adapter.getItemAt(position);
	}

	/**
	 * Replaces the backing list by reference without notifying observers; a null list makes
	 * getCount return 0.
	 */
	public static List setItemList(OuterFuturesListAdapter adapter, List items) {
		adapter.items = items;
		return items;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) == 1;
	}

	@Override
	public int getItemViewType(int position) {
		// Any entry that is neither a String nor an OuterFuturesItem, null included, gets
		// separator type 0.
		Object item = getItemAt(position);
		if (item instanceof String) {
			return 0;
		} else if (item instanceof OuterFuturesItem) {
			return 1;
		}
		return 0;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// An empty or null list returns null here instead of throwing; a non-empty list still
		// throws for a position out of range.
		return getCount() > 0 ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private Object getItemAt(int position) {
		return getCount() > 0 ? items.get(position) : null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Object content = getItemAt(position);
		int type = getItemViewType(position);
		switch (type) {
		// 分隔标题行
		case 0: {
			String title = (String) content;
			View convertTextView;
			// A separator layout is inflated only when there is no convertView; because of the
			// type split, a recycled view here came from a separator row.
			if (convertView == null) {
				convertTextView = View.inflate(list.getContext(), R.layout.view_list_item_separator, null);
			} else {
				convertTextView = convertView;
			}
			((TextView) convertTextView).setText(title);
			convertView = convertTextView;
		}
			break;

		// 数据行
		case 1: {
			OuterFuturesItem item = (OuterFuturesItem) content;
			View convertTableItem;
			if (convertView == null) {
				convertTableItem = View.inflate(list.getContext(), R.layout.view_simple_table_item, null);
			} else {
				convertTableItem = convertView;
			}
			TextView nameView = (TextView) convertTableItem.findViewById(R.id.view_simple_table_item_name);
			String name = OuterFuturesItem.getName(item);
			if (name != null) {
				nameView.setText(OuterFuturesItem.getName(item));
			}
			TextView priceView = (TextView) convertTableItem.findViewById(R.id.view_simple_table_item_price);
			// A null or empty price shows the default placeholder string instead of a blank cell.
			if (item.priceText == null || item.priceText.length() == 0) {
				priceView.setText(R.string.default_value);
			} else {
				priceView.setText(item.priceText);
			}
			priceView.setTextColor(item.textColor);

			TextView switchView0 = (TextView) convertTableItem.findViewById(R.id.view_simple_table_item_switch0);
			String switchChange = item.pickChangeValue(OuterFuturesListView.isShowRising(list));
			if (switchChange == null || switchChange.length() == 0) {
				switchView0.setText(R.string.default_value);
			} else {
				switchView0.setText(switchChange);
			}
			TextView signView0 = (TextView) convertTableItem.findViewById(R.id.view_simple_table_item_sign0);
			signView0.setText(item.sign);

			// The background key joins the sign and the change text, so sign "+" and change "1.2%"
			// give "+1.2%"; a null part enters the key as the text null.
			String labelKey = item.sign + switchChange;
			View background = convertTableItem.findViewById(R.id.view_simple_table_item_background);
			background.setBackgroundDrawable(list.getContext().getResources().getDrawable(OuterFuturesListView.getItemBackgroundRes(list, labelKey)));
			// Clicks go to the list view itself, which serves as the OnClickListener.
			background.setOnClickListener(list);
			convertView = convertTableItem;
		}
			break;

		default: {
		}
		}
		return convertView;
	}
}
