/*
 * Adapts a list of MenuListItem to a MenuListView with two kinds of row. Items of type 0 are title
 * rows, drawn with the title label layout and not clickable. All other items are menu rows with
 * their own layout. getView passes convertView to ViewHolder.obtain, and ListView only offers a
 * row of the same view type, so the two layouts never mix.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtanix.android.view.base.MenuListView;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

public class MenuListAdapter extends BaseAdapter {
	final MenuListView listView;
	protected List<MenuListItem> items = null;
	
	public Object getItem(int position) {
        return itemAt(position);
    }
	/**
	 * The list is kept as given, not copied, and a null list becomes empty. Every element must be
	 * a MenuListItem or itemAt throws.
	 */
	public MenuListAdapter(MenuListView listView, List items) {
		super();
		this.listView = listView;
		this.items = (items == null) ? new ArrayList() : items;
	}
	public int getCount() {
        return this.items.size();
    }
	
    public MenuListItem itemAt(int position) {
        return this.items.get(position);
    }
    /**
     * The id is the position itself.
     */
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * ListView requires every value from getItemViewType to be below this count, so a new row kind
     * needs this raised.
     */
    public int getViewTypeCount() {
        return 2;
    }

    // type 0 marks a title row, anything else a normal row
    public int getItemViewType(int position) {
        return itemAt(position).type == 0 ? 0 : 1;
    }

    /**
     * Title rows return false, so they do not take clicks.
     */
    public boolean isEnabled(int position) {
        return itemAt(position).type != 0;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
    	// itemAt throws for a position outside the list.
    	MenuListItem item = itemAt(position);
        ViewHolder holder = null;
        
        if(getItemViewType(position) == 0){
        	holder = ViewHolder.obtain(listView.getContext(), convertView,
					parent, R.layout.view_teji_title_label);
			holder.setText2(R.id.teji_title_label, item.title);
        }else{
        	holder = ViewHolder.obtain(listView.getContext(), convertView,
					parent, R.layout.view_kfsjj_firstpage_list_item);

			holder.setText2(R.id.kfsjj_menu_name, item.title);
        }
        return holder.getItemView();
    }
	
}
