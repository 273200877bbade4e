/*
 * Supplies rows to a list on the DYHZJGLFirstpage screen from an array of FirstpageListItem. Type
 * 0 items are drawn as section titles and any other type as menu entries. setItems copies the
 * array into a fresh list and notifies the view. getView inflates a new layout on every call and
 * does not reuse convertView.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.dyh.DYHZJGLFirstpage;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class FirstpageListAdapter extends BaseAdapter {
	private ArrayList<FirstpageListItem> items;

	final DYHZJGLFirstpage page;
	/**
	 * Both constructors start with an empty list; the public one only delegates here and does not
	 * read its options.
	 */
	private FirstpageListAdapter(DYHZJGLFirstpage page) {
		super();
		this.items = new ArrayList<FirstpageListItem>();
		this.page = page;
	}

	public FirstpageListAdapter(DYHZJGLFirstpage page, FirstpageAdapterOptions options) {
		this(page);
	}

	/**
	 * A non-null array is copied element by element, so later changes to the array do not reach
	 * the adapter.
	 */
	public void setItems(FirstpageListItem[] data) {
		if (data != null) {

			ArrayList<FirstpageListItem> newItems = new ArrayList<FirstpageListItem>();
			for (int i = 0; i < data.length; i++) {
				newItems.add(data[i]);
			}
			this.items = newItems;
			notifyDataSetChanged();
		} else {
			// A null array sets items to null and skips notifyDataSetChanged; getCount and getItem
			// treat null as empty.
			this.items = null;
		}
	}

	@Override
	public int getCount() {

		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// Title rows (type 0) are disabled so they cannot be selected; every other type is
		// clickable.
		return items.get(position).type == 0 ? false : true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FirstpageListItem item = items.get(position);
		LinearLayout layout = null;
		if (item.type == 0) {
			layout = (LinearLayout) LayoutInflater.from(page.getContext()).inflate(
					R.layout.view_teji_title_label, null);

			((TextView) layout.findViewById(R.id.teji_title_label)).setText(item.text);
			// Only title rows are tagged, with their position as a string, for example "3" for
			// position 3.
			layout.setTag(position + "");
		} else {
			layout = (LinearLayout) LayoutInflater.from(page.getContext()).inflate(
					R.layout.view_kfsjj_firstpage_list_item, null);
			((TextView) layout.findViewById(R.id.kfsjj_menu_name)).setText(item.text);

		}

		return layout;
	}

}
