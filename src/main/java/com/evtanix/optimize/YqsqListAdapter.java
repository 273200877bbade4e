/*
 * Shows a list of strings for the WeituoMicroloanYqsq page, one text row per string, and gives
 * each row's label a click listener that carries its position. The state passed in is read by
 * YqsqItemClickTask to tell which list the rows belong to, so the same adapter can serve both the
 * loan picker and the product picker.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanYqsq;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class YqsqListAdapter extends BaseAdapter {
	final WeituoMicroloanYqsq page;
	private YqsqViewHolder holder;
	private ArrayList<String> items;
	private LayoutInflater inflater;
	/**
	 * YqsqItemClickTask acts only on 100 or 200; with any other value, clicks on rows do nothing.
	 */
	int state;

	public YqsqListAdapter(WeituoMicroloanYqsq page, Context context,
			ArrayList items, int state) {
		this.page = page;
		this.items = items;
		this.state = state;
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
	public long getItemId(int arg0) {

		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		// A new row is inflated only when none is passed in, and the holder kept in its tag saves
		// the findViewById lookup on reuse.
		if (null == convertView) {
			inflater = LayoutInflater.from(page.getContext());
			convertView = inflater.inflate(R.layout.item_weituo_xed_yqsq, null);
			holder = new YqsqViewHolder(page);
			holder.label = (TextView) convertView.findViewById(R.id.accout);
			convertView.setTag(holder);
		} else {
			holder = (YqsqViewHolder) convertView.getTag();
		}

		holder.label.setText(items.get(position));
		// The listener is replaced on each bind, so a reused row always reports its current
		// position.
		holder.label.setOnClickListener(new YqsqItemClickListener(this, position));

		return convertView;
	}

}
