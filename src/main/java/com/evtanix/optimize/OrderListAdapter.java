/*
 * Backs the OrderList widget with OrderListItem names and draws each row as a single-choice entry
 * whose check image marks the row at OrderList's selected index. Items arrive through addItem,
 * which refreshes the list after each item. clearItems empties the store without notifying, so the
 * list redraws only on the next addItem or an explicit notify.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.component.OrderList;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class OrderListAdapter extends BaseAdapter {

	final OrderList list;

	private ArrayList<OrderListItem> items = new ArrayList<OrderListItem>();

	public OrderListAdapter(OrderList list) {
		this.list = list;
	}

	public void clearItems() {
		this.items.clear();
	}

	public void addItem(OrderListItem item) {
		// Null items are dropped, and each accepted item triggers notifyDataSetChanged, so adding
		// n items redraws n times.
		if (item != null) {
			items.add(item);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public OrderListItem getItemAt(int position) {
		return items.get(position);
	}
	

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = convertView;
		TextView itemView;
		// Text color and row background are set only when a row is first inflated; recycled rows
		// keep the values they already have.
		if (convertView == null) {
			result = LayoutInflater.from(list.getContext()).inflate(R.layout.simple_list_item_single_choice_hight, null);
			itemView = (TextView) result.findViewById(R.id.text);
			itemView.setTextColor(ResourceUtil.getColor(this.list.getContext(), R.color.text_dark_color));
			result.setBackgroundResource(ResourceUtil.getDrawableRes(this.list.getContext(), R.drawable.list_item_backgroud));
		} else {
			itemView = (TextView) result.findViewById(R.id.text);
		}
		ImageView unSlected = (ImageView) result.findViewById(R.id.checkImg);
		itemView.setText(getItemAt(position).getName());
		// Every bound row has its check image reset to selected or unselected, since a recycled
		// row may carry the other state.
		if (position == OrderList.getSelectedIndex(this.list)) {
			unSlected.setImageResource(ResourceUtil.getDrawableRes(this.list.getContext(), R.drawable.font_setting_select));
		} else {
			unSlected.setImageResource(ResourceUtil.getDrawableRes(this.list.getContext(), R.drawable.font_setting_unselect));
		}
		return result;
	}
	
	 @Override
	    public Object getItem(int position) {
	        return getItemAt(position);
	    }
}
