/*
 * Shows a list of strings, each row with trimmed text and a hidden icon. It stores a selected
 * index, and its only use here is getSelectedIndex. Row views are recycled through
 * YybListViewHolder tags.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.plat.android.HongtaSecurity.R;

public class YybLoginListAdapter extends BaseAdapter {

	private Context context;
	private String[] items;
	/**
	 * Set only by the constructor. Nothing here checks it against the item count.
	 */
	private int selectedIndex = 0;
	
	public YybLoginListAdapter(Context context, String[] items, int selectItemIndex){
		this.context = context;
		this.items = items;
		this.selectedIndex = selectItemIndex;
	}

	public int getSelectedIndex(){
	    return this.selectedIndex;
	}

	@Override
	public int getCount() {
		// items must be non-null, because its length is read directly.
		return this.items.length;
	}

	@Override
	public Object getItem(int position) {
		return this.items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String item = this.items[position];
		YybListViewHolder itemViewHolder = null;
		
		// Only a new row inflates the layout and looks up its views; a recycled row takes its
		// holder from the tag.
		if(convertView == null){
			itemViewHolder = new YybListViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.component_weituo_login_yyb_list_item, null);
			
			itemViewHolder.icon = (ImageView)convertView.findViewById(R.id.image_icon);
			itemViewHolder.text = (TextView)convertView.findViewById(R.id.yyb_text);
			itemViewHolder.icon.setImageResource(
					ResourceUtil.getDrawableRes(context,R.drawable.jiaoyi_login_pulldown_listview_addqs_icon));
			itemViewHolder.text.setTextColor(ResourceUtil.getColor(context,R.color.text_dark_color));
			
			convertView.setTag(itemViewHolder);
		}else{
			itemViewHolder = (YybListViewHolder)convertView.getTag();
		}
		
		// The icon image set on creation is hidden on every bind. The text colour is reapplied on
		// every bind as well, so a recycled row always looks the same.
		itemViewHolder.icon.setVisibility(View.GONE);
		itemViewHolder.text.setTextColor(ResourceUtil.getColor(context,R.color.text_dark_color));
		
		// Trims surrounding spaces, so "  A  " shows as "A". A null item would throw here.
		itemViewHolder.text.setText(item.trim());
		itemViewHolder.text.setGravity(Gravity.CENTER_VERTICAL);
		return convertView;
	}

}
