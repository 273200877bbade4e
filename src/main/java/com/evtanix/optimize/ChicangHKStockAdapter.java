/*
 * Adapter that feeds holdings rows to a list. It keeps a replaceable list of ChicangHKStockRow and
 * reports its size and items from it. For each visible position it inflates a row view or reuses a
 * recycled one, and lets WeiTuoChicangStockListHK.bindItemView fill it from the row.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtanix.android.weituo.component.hkstock.WeiTuoChicangStockListHK;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

public class ChicangHKStockAdapter extends BaseAdapter {
    private final WeiTuoChicangStockListHK page;
    /**
     * Null until setItems is called; the count, item and view methods all treat null like an empty
     * list.
     */
    private List<ChicangHKStockRow> items;

    private ChicangHKStockAdapter(WeiTuoChicangStockListHK page) {
        this.page = page;
    }

    // The second argument is not used; it only makes this constructor reachable from the list.
    public ChicangHKStockAdapter(WeiTuoChicangStockListHK page, ChicangStockUpdateTask unused) {
        this(page);
    }

    public int getCount() {
        int size = 0;
        if (items != null && items.size() > 0) {
            size = items.size();
        }
        return size;
    }

    public Object getItem(int position) {
        Object[] item = (Object[]) null;
        // Positions at or past the size give null instead of throwing, e.g. position 2 with two
        // items.
        if (items != null && items.size() > 0 && items.size() > position) {
            return items.get(position);
        }

        return item;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns no view for a position the list cannot supply, e.g. position 3 when only two
        // rows are held.
        if (items == null || items.size() <= 0 || items.size() <= position) {
            return null;
        }
        View view = convertView;
        // Inflates with a null parent only when no recycled view is offered; otherwise the old
        // view is rebound with the new row.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(page.getContext());
            int layoutId = R.layout.view_chicang_stock_list_item;
            view = inflater.inflate(layoutId, null);
        }
        ChicangHKStockRow row = items.get(position);
        WeiTuoChicangStockListHK.bindItemView(page, view, row);
        return view;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list are seen by
     * this adapter.
     */
    public void setItems(List<ChicangHKStockRow> items) {
        this.items = items;
    }

    public List<ChicangHKStockRow> getItems() {
        return items;
    }
}
