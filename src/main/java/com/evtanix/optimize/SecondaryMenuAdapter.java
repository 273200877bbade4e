/*
 * List adapter that shows the given string array as menu rows for a PageQsSecondaryMenu; a null
 * array yields no rows, null items and id 0.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.component.PageQsSecondaryMenu;
import com.evtanix.plat.android.HongtaSecurity.R;

public class SecondaryMenuAdapter extends BaseAdapter {
	
	private String[] items;
	final PageQsSecondaryMenu menu;
	/**
	 * Holder of the row currently being bound, reassigned on every getView call.
	 */
	private MenuItemHolder holder;
	
	public SecondaryMenuAdapter(PageQsSecondaryMenu menu, String[] items){
		this.menu = menu;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.length;
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items[position];
	}

	@Override
	public long getItemId(int position) {
		return items == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    View view = null;
	    // A new row is inflated and its name view cached in a MenuItemHolder set as the view's
	    // tag. A recycled row gets that holder back from its tag, so findViewById runs once per
	    // row view.
	    if (convertView == null) {
	        view = LayoutInflater.from(menu.getContext()).inflate(R.layout.view_kfsjj_firstpage_list_item, null);
	        holder = new MenuItemHolder(menu);
	        holder.nameView = (TextView) view.findViewById(R.id.kfsjj_menu_name);
	        view.setTag(holder);
	    } else {
	        view = convertView;
	        holder = (MenuItemHolder) view.getTag();
	    }
	    holder.nameView.setText(items[position]);
	    
	    return view;
	}
}
