/*
 * Adapter behind the WeituoChaXun menu list. setItems() copies the given array into a fresh list
 * and notifies observers, and getView() then renders each entry either as a section title or as a
 * ListMenuItem row. An entry whose pageId is 0 is a title: isEnabled() reports it as not
 * clickable, and it always gets a freshly inflated label instead of reusing convertView. A
 * recycled view is only reused for rows, and only when it is a ListMenuItem. Item ids are simply
 * the positions.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.view.ListMenuItem;
import com.evtanix.android.weituo.component.WeituoChaXun;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter
{
	final WeituoChaXun chaXun;
    /**
     * The list is replaced as a whole by setItems() and not changed in place. It starts empty, so
     * getCount() returns 0 before any items arrive.
     */
    private ArrayList<ListMenuItemModel> items;
    
    public MenuAdapter(WeituoChaXun chaXun)
    {
            this.chaXun = chaXun;
            items = new ArrayList<ListMenuItemModel>();
    }
    
    public void setItems(ListMenuItemModel[] menuItems)
    {
            // A null array keeps the current items and sends no notification.
            if(menuItems != null)
            {
                    ArrayList<ListMenuItemModel> tempItems = new ArrayList<ListMenuItemModel>();
                    for (int i = 0; i < menuItems.length; i++)
                    {
                            tempItems.add(menuItems[i]);
                    }
                    this.items = tempItems;
                    this.notifyDataSetChanged();
            }
    }
    
    /**
     * @see android.widget.Adapter#getCount()
     */
    public int getCount()
    {
            return items.size();
    }

    /**
     * @see android.widget.Adapter#getItem(int)
     */
    public Object getItem(int position)
    {
            return items.get(position);
    }

    /**
     * @see android.widget.Adapter#getItemId(int)
     */
    public long getItemId(int position)
    {
            return position;
    }
    
    
    @Override
    public boolean isEnabled(int position)
    {
            // Because titles are disabled, ListView does not pass them to the item-click listener,
            // so no request is built for page 0.
            return items.get(position).pageId == 0 ? false
                            : true;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
            ListMenuItem menuItemView = null;
            ListMenuItemModel menuItem = items.get(position);
            if(menuItem.pageId == 0)
            {
                    // entries without a page id are section titles
                    LinearLayout view = (LinearLayout) LayoutInflater.from(chaXun.getContext()).inflate(R.layout.view_teji_title_label, null);
                    TextView label = (TextView)view.findViewById(R.id.teji_title_label);
                    label.setText(menuItem.itemName);
                    view.setTag("" + position);
                    return view;
            }
            else
            {
                    // There are three cases: no view to reuse, a reusable ListMenuItem, or a
                    // recycled view of another type such as a title label, which is dropped and
                    // replaced.
                    if(convertView == null)
                    {
                            convertView = LayoutInflater.from(chaXun.getContext()).inflate(R.layout.view_list_menu_item, null);
                            menuItemView = (ListMenuItem)convertView;
                    }
                    else if(convertView instanceof ListMenuItem)
                    {
                            menuItemView = (ListMenuItem)convertView;
                    }
                    else
                    {
                            convertView = LayoutInflater.from(chaXun.getContext()).inflate(R.layout.view_list_menu_item, null);
                            menuItemView = (ListMenuItem)convertView;
                    }
    				
                    // The tag holds the position as a string, for example "3" for the fourth
                    // entry, in both branches.
                    convertView.setTag("" + position);
                    menuItemView.setValue(items.get(position));
                    return convertView;
            }
    }
}
