/*
 * Adapter for today's new-stock list. It inflates one row layout and has
 * XinguShengouToday.bindItemView fill it from a StockRowData. setItems only swaps the list
 * reference. UpdateListVisibilityTask calls setItems and then notifyDataSetChanged. The public
 * constructor does not keep the task it receives.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtanix.android.weituo.component.xgsgnew.XinguShengouToday;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

public class TodayNewStockAdapter extends BaseAdapter {
    private List<StockRowData> items;
    final XinguShengouToday today;

    private TodayNewStockAdapter(XinguShengouToday today) {
        super();
        this.today = today;
    }

    public Object getItem(int position) {
        return getRow(position);
    }

    public int getCount() {
        return (null == items || items.size() <= 0 ? 0 : items.size());
    }

    /**
     * Returns null when the list is null, when it is empty, or when position is at or past its
     * size. For a list of 2 items, position 2 gives null.
     */
    public StockRowData getRow(int position) {
        return (null == items || items.size() <= 0 ||
                items.size() <= position ? null : items.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (null != items && items.size() > 0 && items.size() > position) {
            if (null == view) {
                view = LayoutInflater.from(today.getContext()).inflate(R.layout.view_today_new_stock_list_item, null);
            }
            StockRowData data = items.get(position);
            XinguShengouToday.bindItemView(today, view, data);
        } else {
            view = null;
        }
        return view;
    }

    public void setItems(List<StockRowData> items) {
        this.items = items;
    }

    public TodayNewStockAdapter(XinguShengouToday today, ShowRetMsgTask task) {
        this(today);
    }
}
