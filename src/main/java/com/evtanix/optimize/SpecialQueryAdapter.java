/*
 * List adapter for the special query page. Title rows, kind 0, are drawn with a title layout and
 * cannot be clicked; every other row uses a menu item layout. setItems swaps in a new list and
 * refreshes the view. The items list always exists, so getCount is 0 before the first setItems.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.WeituoQueryForSpecial;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class SpecialQueryAdapter extends BaseAdapter{
	
	final WeituoQueryForSpecial owner;
	private ArrayList<SpecialQueryItem> items;

	/**
	 * Private, so outside code must pass an AdapterTag; the tag is not kept.
	 */
	private SpecialQueryAdapter(WeituoQueryForSpecial owner){
		this.owner = owner;
		this.items = new ArrayList<SpecialQueryItem>();
	}
	
	public SpecialQueryAdapter(WeituoQueryForSpecial owner,
			AdapterTag adapterTag) {
		this(owner);
	}

	/**
	 * Copies the array into a new list, so later edits to the array do not reach the adapter. A
	 * null array keeps the current rows and skips the refresh.
	 */
	public void setItems(SpecialQueryItem[] items){
		if(items != null){
			ArrayList<SpecialQueryItem> items0 = new ArrayList<SpecialQueryItem>();
			for(int i = 0; i < items.length; i++){
				items0.add(items[i]);
			}
			this.items = items0;
			this.notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
	
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}
	
	/**
	 * Kind 0 rows are titles and report as disabled, so list taps skip them.
	 */
	@Override
	public boolean isEnabled(int position) {
		SpecialQueryItem item = this.items.get(position);
		if(item.kind == 0){
			return false;
		}
		
		return true;
	}

	/**
	 * Inflates a new row on every call and ignores convertView. Title rows are also tagged with
	 * their position as a string, for example "3".
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SpecialQueryItem item = this.items.get(position);
		LinearLayout linearLayout = null;

		if(item.kind == 0){
			linearLayout = (LinearLayout)LayoutInflater.from(owner.getContext()).inflate(R.layout.view_teji_title_label, null);
			TextView titleLabel = (TextView)linearLayout.findViewById(R.id.teji_title_label);
			titleLabel.setText(item.text);
			linearLayout.setTag("" + position);
		}else{
			linearLayout = (LinearLayout)LayoutInflater.from(owner.getContext()).inflate(
					R.layout.view_kfsjj_firstpage_list_item, null);
			TextView menuTitle = (TextView)linearLayout.findViewById(R.id.kfsjj_menu_name);
			menuTitle.setText(item.text);
		}

		return linearLayout;
	}

}
