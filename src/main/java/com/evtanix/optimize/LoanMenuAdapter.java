/*
 * List adapter for a loan menu. setItems turns parallel name and id arrays into LoanMenuItem rows.
 * getView shows each row's name in a recycled layout, with its view holder stored as the view's
 * tag.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.component.zheshang.LoanFirstPage;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class LoanMenuAdapter extends BaseAdapter{
	
	final LoanFirstPage page;
	
	ArrayList<LoanMenuItem> items;
	
	LoanMenuViewHolder holder;
	
	public LoanMenuAdapter(LoanFirstPage page) {
		super();
		this.page = page;
	}

	public void setItems(String[] names, int[] ids) {
		// Empty or mismatched arrays leave the current items untouched, so the list keeps what it
		// had; a null array throws NullPointerException.
		if (names.length == 0 || ids.length == 0 || names.length != ids.length) {
			return;
		}
		items = new ArrayList<LoanMenuItem>();
		for (int i=0; i<names.length; i++) {
			items.add(new LoanMenuItem(page, names[i], ids[i]));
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
		return items == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(page.getContext())
					.inflate(R.layout.item_listview_for_zheshang, null);
			holder = new LoanMenuViewHolder(page);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.kfsjj_menu_name);
			// The color is set only when a row is first inflated; recycled rows keep it, so only
			// the name is set on every call.
			holder.nameView.setTextColor(page.getContext().getResources()
					.getColor(R.color.new_gray_2));
			convertView.setTag(holder);
		} else {
			holder = (LoanMenuViewHolder) convertView.getTag();
		}
		holder.nameView.setText(items.get(position).name);
		return convertView;
	}

}
