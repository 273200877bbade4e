package com.evtanix.optimize;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.component.zheshang.FirstPageForZs;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Shows one page of up to 8 entries. setPageIndex chooses which slice of the entry list is shown.
 */
public class FirstPageForZsEntryGridAdapter extends BaseAdapter {

	private FirstPageForZsEntryViewHolder holder;

	final FirstPageForZs firstPage;

	int pageIndex = 0;
	
	public FirstPageForZsEntryGridAdapter(FirstPageForZs firstPage) {
		super();
		this.firstPage = firstPage;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	/**
	 * Full pages give 8, and the page whose index equals size / 8 gets the rest. For example, 19
	 * entries give 8, 8, 3, while 16 entries give page 2 a count of 0.
	 */
	@Override
	public int getCount() {
		// each page shows at most 8 entries
		return null == FirstPageForZs.getEntryItems(firstPage) ? 0 : (FirstPageForZs.getEntryItems(firstPage).size() / 8 == pageIndex ? FirstPageForZs
				.getEntryItems(firstPage).size()
				- pageIndex * 8
				: 8);
	}

	@Override
	public Object getItem(int position) {
		return null == FirstPageForZs.getEntryItems(firstPage) ? null : FirstPageForZs
				.getEntryItems(firstPage).get(pageIndex * 8 + position);
	}

	@Override
	public long getItemId(int position) {
		return null == FirstPageForZs.getEntryItems(firstPage) ? null : Integer
				.valueOf(pageIndex * 8 + position);
	}

	/**
	 * holder is a field reset on every call, so it only holds the row being bound.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new FirstPageForZsEntryViewHolder();
			convertView = FirstPageForZs.getInflater(firstPage).inflate(
					R.layout.firstpage_node_entrylist_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.imageView);
			holder.label = (TextView) convertView.findViewById(R.id.textView);

			convertView.setLayoutParams(FirstPageForZs.getItemLayoutParams(firstPage));
			convertView.setTag(holder);
		} else {
			holder = (FirstPageForZsEntryViewHolder) convertView.getTag();
		}
		// This page's entries start at pageIndex * 8, so position 2 on page 1 is entry 10.
		holder.icon
				.setImageDrawable(firstPage.getResources().getDrawable(
						FirstPageForZs.getEntryItems(firstPage).get(pageIndex * 8 + position).iconRes));
		holder.label.setText(FirstPageForZs.getEntryItems(firstPage).get(pageIndex * 8 + position).text);
		// A new listener per bind captures this position. Only the icon responds to clicks.
		holder.icon
				.setOnClickListener(new EntryItemClickListener(this, position));

		return convertView;
	}

}
