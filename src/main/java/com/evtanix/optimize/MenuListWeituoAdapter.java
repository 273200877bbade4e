/*
 * Shows the same two kinds of row as MenuListAdapter, but for MenuListViewWeituo, and it styles
 * each row on every bind. Title rows get the global background and dark text. Menu rows get a menu
 * background, dark text, and a right-arrow image when the bitmap is available.
 */
package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtanix.android.view.base.MenuListViewWeituo;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

public class MenuListWeituoAdapter extends BaseAdapter {
	final MenuListViewWeituo listView;
	protected List<MenuListItem> items = null;
	
	public Object getItem(int position) {
        return itemAt(position);
    }
	/**
	 * The list is kept as given, not copied, and a null list becomes empty. Every element must be
	 * a MenuListItem or itemAt throws.
	 */
	public MenuListWeituoAdapter(MenuListViewWeituo listView, List items) {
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
     * ListView requires every value from getItemViewType to be below this count.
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
			
			// Style is applied on every bind, not only when the view is inflated, so a recycled
			// row never keeps style from another row.
			holder.getItemView().setBackgroundResource(ResourceUtil.getDrawableRes(listView.getContext(), R.drawable.global_bg));
			holder.setTextColor2(R.id.teji_title_label, ResourceUtil.getColor(listView.getContext(), R.color.text_dark_color));
			
			holder.setText2(R.id.teji_title_label, item.title);
        }else{
        	holder = ViewHolder.obtain(listView.getContext(), convertView,
					parent, R.layout.view_firstpage_list_item);
			
			holder.getItemView().setBackgroundResource(ResourceUtil.getDrawableRes(listView.getContext(), R.drawable.weituo_firstpage_menu_bg_color));
			holder.setTextColor2(R.id.menu_name, ResourceUtil.getColor(listView.getContext(), R.color.text_dark_color));
			Bitmap arrowIcon = ResourceUtil.getBitmap(listView.getContext(), -2, R.drawable.weituo_firstpage_icon_arrow_right);
    		// When the bitmap is null or recycled, the arrow view is left unchanged, so a recycled
    		// row keeps whatever image it showed before.
    		if(arrowIcon != null && !arrowIcon.isRecycled()){
    			holder.setImageBitmap2(R.id.arrow, arrowIcon);
    		}
			holder.setText2(R.id.menu_name, item.title);
        }
        return holder.getItemView();
    }
	
}
