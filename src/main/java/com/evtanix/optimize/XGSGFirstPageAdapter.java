/*
 * List adapter that shows XinGuSGFirstPageItem rows, drawing type 0 items as disabled title labels
 * and every other type as a menu entry. setItems replaces the whole list and notifies the attached
 * view. getView then inflates a layout from the page's context on each call, choosing the layout
 * by item type.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.XGSGFirstPage;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class XGSGFirstPageAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount is 0 until setItems receives a non-null array.
     */
    private ArrayList<XGSGFirstPageItem> items = new ArrayList<XGSGFirstPageItem>();
    final XGSGFirstPage page;

    private XGSGFirstPageAdapter(XGSGFirstPage page) {
        this.page = page;
    }

    /**
     * The tag argument is ignored; it only separates this public constructor from the private one
     * it delegates to.
     */
    public XGSGFirstPageAdapter(XGSGFirstPage page, PlaceholderTag tag) {
        this(page);
    }

    /**
     * A null array is ignored and the current rows stay. Otherwise the array is copied into a new
     * list, so later changes to the array do not reach the adapter.
     */
    public void setItems(XGSGFirstPageItem[] items) {
        if (items != null) {
            ArrayList<XGSGFirstPageItem> itemArray = new ArrayList<XGSGFirstPageItem>();
            for (int i = 0; i < items.length; i++) {
                itemArray.add(items[i]);
            }
            this.items = itemArray;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Type 0 rows are titles and cannot be clicked; items of types 0, 1, 1 give the enabled flags
     * false, true, true.
     */
    @Override
    public boolean isEnabled(int position) {
        XGSGFirstPageItem item = items.get(position);
        if (item.type == 0)
            return false;
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XGSGFirstPageItem item = items.get(position);
        // convertView is not reused here; each call inflates a new layout.
        LinearLayout layout;
        if (item.type == 0) {
            layout = (LinearLayout) LayoutInflater.from(page.getContext())
                    .inflate(R.layout.view_teji_title_label, null);
            TextView text = (TextView) layout.findViewById(R.id.teji_title_label);
            text.setText(item.text);
            // Only title rows carry a tag, which is the position as a string, e.g. "3" for
            // position 3.
            layout.setTag("" + position);
        }
        else {
            layout = (LinearLayout) LayoutInflater.from(page.getContext()).inflate(
                    R.layout.view_kfsjj_firstpage_list_item, null);
            TextView text = (TextView) layout.findViewById(R.id.kfsjj_menu_name);
            text.setText(item.text);
        }
        return layout;
    }
}
