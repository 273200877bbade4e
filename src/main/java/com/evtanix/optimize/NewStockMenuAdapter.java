/*
 * Builds the new-stock menu from parallel name and value arrays, wrapping each pair in a
 * NewStockMenuItem. Each item's name appears in a recycled row with a gray label.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.component.zheshang.NewStockFirstPage;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class NewStockMenuAdapter extends BaseAdapter {
    final NewStockFirstPage page;
    /**
     * Stays null until setItems accepts input, and getCount reports 0 until then.
     */
    ArrayList<NewStockMenuItem> items;
    NewStockMenuHolder holder;

    public NewStockMenuAdapter(NewStockFirstPage master) {
        page = master;
    }

    public void setItems(String[] itemName, int[] itemValue) {
        // Arrays that are empty or differ in length are ignored, leaving the previous items in
        // place. For example, 3 names with 2 values change nothing.
        if (itemName.length != 0 && itemValue.length != 0
                && itemName.length == itemValue.length) {
            // A fresh list replaces the old one rather than being appended to.
            items = new ArrayList<NewStockMenuItem>();
            for (int i = 0; i < itemName.length; ++i) {
                items.add(new NewStockMenuItem(page, itemName[i], itemValue[i]));
            }
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(page.getContext()).inflate(
                    R.layout.item_listview_for_zheshang, null);
            holder = new NewStockMenuHolder(page);
            holder.nameView = (TextView) convertView.findViewById(R.id.kfsjj_menu_name);
            // The text color is set once, when a row is inflated, because recycled rows keep it.
            holder.nameView.setTextColor(page.getContext().getResources()
                    .getColor(R.color.new_gray_2));
            convertView.setTag(holder);
        } else {
            holder = (NewStockMenuHolder) convertView.getTag();
        }
        // Only the name is shown; the value stays with the item.
        holder.nameView.setText(items.get(position).name);

        return convertView;
    }
}
