/*
 * Feeds a list view from an array of QueryItem entries. Type 0 items are drawn as title rows that
 * cannot be clicked, and any other type as a normal menu row. setItems replaces the whole list and
 * tells the view to redraw, and the view then reads that list back through getCount, isEnabled and
 * getView. Row layouts are inflated with the query page's context.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanQuery;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class MicroloanQueryAdapter extends BaseAdapter {
	/**
	 * Starts empty, so getCount is 0 until setItems gets a non-null array.
	 */
	private ArrayList<QueryItem> items = new ArrayList<QueryItem>();
	final WeituoMicroloanQuery query;
	
	private MicroloanQueryAdapter(WeituoMicroloanQuery query) {
		super();
		this.query = query;
	}
	public MicroloanQueryAdapter(WeituoMicroloanQuery query, MicroloanPlaceholder placeholder) {
		this(query);
	}
	/**
	 * A null array is ignored and the old rows stay; an empty array clears the list and still
	 * triggers a redraw.
	 */
	public void setItems(QueryItem[] qitems) {
		if(qitems != null) {
			ArrayList<QueryItem> arr = new ArrayList<QueryItem>();
			for(int i=0; i<qitems.length; i++) {
				arr.add(qitems[i]);
			}
			items = arr;
			this.notifyDataSetChanged();
		}
	}
	@Override
	public int getCount() {
		return items.size();
	}
	@Override
	public Object getItem(int paramInt) {
		return items.get(paramInt);
	}
	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}
	
	public boolean isEnabled(int arg0)
    {
        // Type 0 rows are headers, so the list treats them as disabled and does not deliver clicks
        // on them.
        return items.get(arg0).type!=0;
    }
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new layout and never reuses convertView, so a title row and a menu
		// row cannot be mixed up on recycling.
		LinearLayout layout = null;
		QueryItem item = items.get(position);
		if(item.type==0) { //标题
			layout=(LinearLayout)LayoutInflater.from(query.getContext()).inflate(R.layout.view_teji_title_label, null);
			TextView title = (TextView)layout.findViewById(R.id.teji_title_label);
			title.setText(item.text);
			// Only title rows get a tag, which is their position as a string, for example "3" for
			// the fourth row.
			layout.setTag(""+position);
		} else {
			layout=(LinearLayout)LayoutInflater.from(query.getContext()).inflate(R.layout.view_kfsjj_firstpage_list_item, null);
			TextView text = (TextView)layout.findViewById(R.id.kfsjj_menu_name);
			text.setText(item.text);
		}
		return layout;
	}
	
}
