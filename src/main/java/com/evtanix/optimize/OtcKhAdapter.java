/*
 * Shows a list of strings as TextView rows inflated from one layout, each in dark text and tagged
 * with the integer last given to setItems. setItems replaces the list and the tag together and
 * then refreshes the list view; until the first call the list is empty.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.weituo.component.otc.OTCRgGd;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class OtcKhAdapter extends BaseAdapter {
    final OTCRgGd owner;
	private ArrayList<String> items;
	private int tag;

	private OtcKhAdapter(OTCRgGd owner) {
		items = new ArrayList<>();
		this.owner = owner;
	}

	public OtcKhAdapter(OTCRgGd owner, OtcRgGdPageListener listener) {
		this(owner);
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to it appear after the
	 * next refresh.
	 */
	public void setItems(ArrayList<String> items, int tag) {
		this.items = items;
		this.tag = tag;
		notifyDataSetChanged();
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
		// New rows are inflated only when there is no recycled view to reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(owner.getContext()).inflate(R.layout.view_otc_kh_item,
					parent, false);
		}

		// If the layout's root is not a TextView, the row is returned as inflated, with no text
		// set.
		if (convertView instanceof TextView) {
			TextView textView = (TextView) convertView;
			String text = items.get(position);
			// A null entry leaves a recycled row's earlier text, color and tag in place.
			if (text != null) {
				textView.setText(text);
				textView.setTextColor(ResourceUtil.getColor(owner.getContext(),
						R.color.text_dark_color));
				// Every row from one setItems call carries the same tag value.
				textView.setTag(Integer.valueOf(tag));
			}
		}
		return convertView;
	}
}
