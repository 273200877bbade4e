/*
 * Shows a list of purchasable new stocks, each one a string map, as recycled rows with name and
 * code labels. setData swaps in the list, and bindHolder fills one row.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.component.zheshang.NewStockPurchase;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;
import java.util.Map;

public class NewStockPurchaseAdapter extends BaseAdapter {
    final NewStockPurchase purchase;
    /**
     * Kept exactly as passed to setData, so later changes to that list show up in the adapter.
     */
    private List<Map<String, String>> data;
    NewStockPurchaseHolder holder;

    public NewStockPurchaseAdapter(NewStockPurchase master) {
        purchase = master;
    }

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
            // The row is inflated with a null parent; the list view attaches it.
            convertView = LayoutInflater.from(purchase.getContext()).inflate(
                    R.layout.item_newstock_list_for_zheshang, null);
            holder = new NewStockPurchaseHolder(purchase);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.item_stock_name);
            holder.codeView = (TextView) convertView
                    .findViewById(R.id.item_stock_id);
            // The holder kept in the tag spares recycled rows their view lookups.
            convertView.setTag(holder);
        } else {
            holder = (NewStockPurchaseHolder) convertView.getTag();
        }
        bindHolder(position, holder);
        return convertView;
    }

    /**
     * Reads STOCKNAME and STOCKCODE from the map at position, which must lie within the data list.
     */
    public void bindHolder(int position, NewStockPurchaseHolder holder) {
        holder.nameView.setText(data.get(position).get("STOCKNAME"));
        holder.codeView.setText(data.get(position).get("STOCKCODE"));
    }
}
