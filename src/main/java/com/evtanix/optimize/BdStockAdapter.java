/*
 * ListView adapter over a list of BdStockRow objects. setData swaps the backing list, and the
 * caller then calls notifyDataSetChanged, as BdNotifyRunnable does. Row views come from one item
 * layout and are filled by StockOptionBDStockList.bindItemView. Every accessor treats a null or
 * empty list as having no rows.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtanix.android.weituo.component.ggqq.StockOptionBDStockList;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

public class BdStockAdapter extends BaseAdapter {
    private List<BdStockRow> data;
    final StockOptionBDStockList list;

    private BdStockAdapter(StockOptionBDStockList stockList) {
        this.list = stockList;
    }

    /**
     * The second argument is not read; this constructor only delegates to the private one.
     */
    public BdStockAdapter(StockOptionBDStockList stockList, BdStockLoadRunnable ignored) {
        this(stockList);
    }

    @Override
    public int getCount() {
        // Null and empty data both report zero rows, so the list can be attached before any data
        // arrives.
        if (this.data == null || this.data.size() <= 0) {
            return 0;
        }
        return this.data.size();
    }

    @Override
    public Object getItem(int i) {
        // Positions at or past the end return null instead of throwing; for example, with 3 rows
        // getItem(3) is null.
        if (this.data == null || this.data.size() <= 0 || this.data.size() <= i) {
            return null;
        }
        return this.data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (this.data == null || this.data.size() <= 0 || this.data.size() <= i) {
            return null;
        }
        // A recycled view is reused as it is and rebound, so bindItemView has to set every field
        // it displays.
        if (view == null) {
            view = LayoutInflater.from(this.list.getContext()).inflate(R.layout.view_stock_option_bd_stock_list_item, null);
        }
        BdStockRow bdStockRow = this.data.get(i);
        StockOptionBDStockList.bindItemView(this.list, view, bdStockRow);
        return view;
    }

    /**
     * Stores the caller's list itself, so later changes to that list appear on the next redraw.
     */
    public void setData(List<BdStockRow> rows) {
        this.data = rows;
    }

    public List<BdStockRow> getData() {
        return this.data;
    }
}
