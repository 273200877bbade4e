/*
 * Adapter for the FJJJXsrmPage list. setItems copies an XsrmItem array and notifies the view.
 * Every row uses one layout that shows the item's name, and there are no header rows.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.fjjj.FJJJXsrmPage;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class XsrmPageAdapter extends BaseAdapter {
    final FJJJXsrmPage page;
    private ArrayList<XsrmItem> items = new ArrayList<>();

    private XsrmPageAdapter(FJJJXsrmPage page) {
        this.page = page;
    }

    /**
     * The second argument is never read.
     */
    public XsrmPageAdapter(FJJJXsrmPage page, PlaceholderArgB ignored) {
        this(page);
    }

    public void setItems(XsrmItem[] newItems) {
        // Null keeps the current items. Otherwise the array is copied, so later writes to it are
        // not seen.
        if (newItems != null) {
            ArrayList<XsrmItem> list = new ArrayList<>();
            for (int i = 0; i < newItems.length; i++) {
                list.add(newItems[i]);
            }
            items = list;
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

    @Override
    public boolean isEnabled(int position) {
        // Every row is clickable, since this list has no header rows.
        return true;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        XsrmItem item = items.get(position);
        // A new view is inflated on each call and the convert view is ignored; the item's code is
        // not displayed.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this.page.getContext()).inflate(R.layout.item_listview_for_fjjj, null);
        TextView nameTv = (TextView) layout.findViewById(R.id.kfsjj_menu_name);
        nameTv.setText(item.name);
        nameTv.setTextColor(-7434610);
        return layout;
    }
}
