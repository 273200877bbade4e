/*
 * Adapts TejiMenuItem entries for a list, drawing type 0 as disabled title rows and all other
 * types as menu rows. setItems copies an array into a new list and notifies observers. Until then
 * the list is empty. The page supplies only the Context used for inflation.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.cnjj.CNJJFirstPage;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class TejiMenuAdapter extends BaseAdapter {
	private ArrayList<TejiMenuItem> items = new ArrayList<TejiMenuItem>();

	final CNJJFirstPage page;
	

	private TejiMenuAdapter(CNJJFirstPage page) {
		this.page = page;
	}

	/**
	 * The ConstructorMarker argument is ignored; it only selects this public overload.
	 */
	public TejiMenuAdapter(CNJJFirstPage page, ConstructorMarker marker) {
		this(page);
	}

	public void setItems(TejiMenuItem[] itemsfromPage) {
		// A null array is ignored: the previous items stay and no notification is sent.
		if (itemsfromPage != null) {
			ArrayList<TejiMenuItem> arrayList = new ArrayList<TejiMenuItem>();
			for (int i = 0; i < itemsfromPage.length; i++) {
				arrayList.add(itemsfromPage[i]);
			}
			this.items = arrayList;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	};

	@Override
	public Object getItem(int position) {
		return items.get(position);
	};

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow the current order of items.
		return position;
	};

	// type 0 marks a title row, which is not clickable
	@Override
	public boolean isEnabled(int position) {
		return items.get(position).type != 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TejiMenuItem item = items.get(position);
		View view;
		// Every call inflates a fresh row and never reuses convertView. Title rows are also tagged
		// with their position as a string, for example "3".
		if (item.type == 0) {
			LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(page.getContext()).inflate(R.layout.view_teji_title_label, null);
			TextView v = (TextView) linearLayout.findViewById(R.id.teji_title_label);
			v.setText(item.title);
			linearLayout.setTag("" + position);
			view = linearLayout;
		} else {
			LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(page.getContext()).inflate(R.layout.view_kfsjj_firstpage_list_item, null);
			TextView v = (TextView) linearLayout.findViewById(R.id.kfsjj_menu_name);
			v.setText(item.title);
			view = linearLayout;
		}
		return view;
	}
}
