/*
 * Backs a list of ConfigItem rows, each shown as a name line plus an optional hint line. setItems
 * copies an array into a fresh list and notifies the list view. getCount, getItem and getView then
 * read from that list, and each position doubles as its item id.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class TwoLineListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts empty, so getCount returns 0 until setItems is called.
	 */
	private ArrayList<ConfigItem> items = new ArrayList<ConfigItem>();

	public TwoLineListAdapter(Context context) {
		this.context = context;
	}

	public void setItems(ConfigItem[] itemCollection) {
		// A null array is ignored, keeping the current items, and no refresh is triggered. An
		// empty array replaces the items with an empty list.
		if (null != itemCollection) {
			ArrayList<ConfigItem> itemList = new ArrayList<ConfigItem>();
			for (int i = 0; i < itemCollection.length; ++i)
				itemList.add(itemCollection[i]);
			// The new list replaces the old one before notifyDataSetChanged, so the view reads the
			// new rows when it redraws.
			items = itemList;
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = LayoutInflater.from(context);
		LinearLayout item = null;
		// Recycled rows are reused as they are, and only their text and hint visibility are
		// rewritten below. Any state set for one item must therefore be reset for the next.
		if (null == convertView) {
			item = (LinearLayout) mInflater.inflate(
					R.layout.view_list_item_twoline, null);
		} else {
			item = (LinearLayout) convertView;
		}
		ConfigItem configEntry = (ConfigItem) getItem(position);
		TextView textName = (TextView) item.findViewById(R.id.system_config_name);
		TextView textHint = (TextView) item.findViewById(R.id.system_config_hint);
		// Either text view may be missing from the inflated layout, and the null checks tolerate
		// that.
		if (null != textName) {
			textName.setText(configEntry.getName());
		}

		if (null != textHint) {
			String hint = configEntry.getHint();
			// A null or empty hint hides the second line with GONE, so the row collapses to one
			// line. For example, hint "" gives one line, while hint "x" shows both lines.
			if (null != hint && hint.length() > 0) {
				textHint.setVisibility(View.VISIBLE);
				textHint.setText(hint);
			} else {
				textHint.setVisibility(View.GONE);
			}
		}
		return item;
	}

}
