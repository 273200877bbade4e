/*
 * Shows a list of pre-public new stocks, each one a string map, in recycled rows of four labels.
 * setData swaps in the list, and bindHolder copies one map's fields into a row's holder.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.component.zheshang.NewStockPrePublic;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;
import java.util.Map;

public class NewStockPrePublicAdapter extends BaseAdapter {
    private List<Map<String, String>> data;
    final NewStockPrePublic page;
    NewStockPrePublicHolder holder;

    public NewStockPrePublicAdapter(NewStockPrePublic master) {
        page = master;
    }

    /**
     * The list is kept by reference, not copied. NewStockPrePublicHandler refreshes the view by
     * setting the adapter on the list view again.
     */
    public void setData(List<Map<String, String>> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return data == null ? null : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(page.getContext()).inflate(
                    R.layout.newstock_pre_public_item, null);
            holder = new NewStockPrePublicHolder(page);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.newstock_name);
            holder.codeView = (TextView) convertView
                    .findViewById(R.id.newstock_code);
            holder.dateView = (TextView) convertView
                    .findViewById(R.id.newstock_date);
            holder.priceView = (TextView) convertView
                    .findViewById(R.id.newstock_price);
            // The holder kept in the tag lets recycled rows reuse the four looked-up labels.
            convertView.setTag(holder);
        } else {
            holder = (NewStockPrePublicHolder) convertView.getTag();
        }
        bindHolder(position, holder);
        return convertView;
    }

    /**
     * Reads the keys STOCKNAME, STOCKCODE, SGDATE and FXJG from the map at position. A key missing
     * from the map yields null, and the position must lie within the list.
     */
    public void bindHolder(int position, NewStockPrePublicHolder holder) {
        holder.nameView.setText(data.get(position).get("STOCKNAME"));
        holder.codeView.setText(data.get(position).get("STOCKCODE"));
        holder.dateView.setText(data.get(position).get("SGDATE"));
        holder.priceView.setText(data.get(position).get("FXJG"));
    }
}
