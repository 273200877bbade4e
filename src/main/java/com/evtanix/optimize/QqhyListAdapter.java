/*
 * List adapter for the popup's option rows: each row comes from owner.data at the owner's selected
 * date index, and owner.optionType picks the call ("C") or put maps. getView inflates or reuses
 * the row layout, and bindRow fills four text views from fixed numeric keys, coloring three of
 * them through ColorUtil with the same keys in the color map.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.HashMap;

class QqhyListAdapter extends BaseAdapter {
	final QqhyPopupWindow owner;

	QqhyListAdapter(QqhyPopupWindow owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// The row count depends on the selected date index; with no data loaded the list is empty.
		return this.owner.data != null ? this.owner.data
				.getItemCount(this.owner.selectedDateIndex) : 0;
	}

	@Override
	public Object getItem(int position) {
		// Any optionType other than "C", null included, selects the put values.
		QqhyItem app = this.owner.data.getItem(this.owner.selectedDateIndex, position);
		return "C".equals(this.owner.optionType) ? app.callValues
				: app.putValues;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a row only when no recycled view is offered.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.owner.context).inflate(
					R.layout.view_stock_option_qqhy_item, null);
		}
		QqhyItem app = this.owner.data.getItem(this.owner.selectedDateIndex, position);
		// Starts with the put maps and swaps both maps together for "C", so values and colors
		// always come from the same side.
		HashMap<Integer, String> data = app.putValues;
		HashMap<Integer, Integer> color = app.putColors;
		if ("C".equals(this.owner.optionType)) {
			data = app.callValues;
			color = app.callColors;
		}
		bindRow(data, color, convertView);
		return convertView;
	}

	/**
	 * Key 55 goes to result0 with no color; keys 10, 34818 and 36008 go to result1, result2 and
	 * result3, each colored by its own key. A null value map shows "--" in all four.
	 */
	private void bindRow(HashMap<Integer, String> data, HashMap<Integer, Integer> color, View convertView) {
		TextView tv = (TextView) convertView.findViewById(R.id.result0);
		if (data != null) {
			tv.setText(data.get(Integer.valueOf(55)));

			// Unboxing requires the color map to hold keys 10, 34818 and 36008 whenever the value
			// map is non-null.
			int clr = ColorUtil.getTextColor(
					color.get(Integer.valueOf(10)).intValue(),
					this.owner.context);
			tv = (TextView) convertView.findViewById(R.id.result1);
			tv.setText(data.get(Integer.valueOf(10)));
			tv.setTextColor(clr);

			clr = ColorUtil.getTextColor(
					color.get(Integer.valueOf(34818)).intValue(),
					this.owner.context);
			tv = (TextView) convertView.findViewById(R.id.result2);
			tv.setText(data.get(Integer.valueOf(34818)));
			tv.setTextColor(clr);

			clr = ColorUtil.getTextColor(
					color.get(Integer.valueOf(36008)).intValue(),
					this.owner.context);
			tv = (TextView) convertView.findViewById(R.id.result3);
			tv.setText(data.get(Integer.valueOf(36008)));
			tv.setTextColor(clr);
		} else {
			tv.setText("--");
			tv = (TextView) convertView.findViewById(R.id.result1);
			tv.setText("--");
			tv = (TextView) convertView.findViewById(R.id.result2);
			tv.setText("--");
			tv = (TextView) convertView.findViewById(R.id.result3);
			tv.setText("--");
		}
	}
}
