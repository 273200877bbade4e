/*
 * List adapter whose rows come from the owner's record list, fetched again through getRecords on
 * every call. Because it keeps no copy, a notifyDataSetChanged is enough after the owner changes
 * that list. A row is inflated from view_chicang_stock_list_item only when no recycled view is
 * offered, and the owner's bindItemView then fills it.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtanix.android.weituo.component.WeiTuoChicangStockListCommon;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ChicangCommonListAdapter extends BaseAdapter {

    final WeiTuoChicangStockListCommon owner;

    private ChicangCommonListAdapter(WeiTuoChicangStockListCommon common) {
        owner = common;
    }

    /**
     * The refresh task argument is not stored; only the owner is kept.
     */
    public ChicangCommonListAdapter(WeiTuoChicangStockListCommon common, ChicangRefreshTask refreshTask) {
        this(common);
    }

    @Override
    public int getCount() {
        // A null or empty record list counts as zero rows.
        return WeiTuoChicangStockListCommon.getRecords(owner) != null && WeiTuoChicangStockListCommon.getRecords(owner).size() > 0 ? WeiTuoChicangStockListCommon.getRecords(owner)
                .size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        return WeiTuoChicangStockListCommon.getRecords(owner) != null && WeiTuoChicangStockListCommon.getRecords(owner).size() > 0
                && WeiTuoChicangStockListCommon.getRecords(owner).size() > position ? WeiTuoChicangStockListCommon.getRecords(owner).get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // When there is no record for this position, no row view is built and null is returned.
        if (WeiTuoChicangStockListCommon.getRecords(owner) == null
                || WeiTuoChicangStockListCommon.getRecords(owner).size() <= 0
                || WeiTuoChicangStockListCommon.getRecords(owner).size() <= position)
            return null;

        view = convertView;
        if (view == null) {
            view = LayoutInflater.from(owner.getContext()).inflate(R.layout.view_chicang_stock_list_item, null);
        }
        ChicangCommonStockRecord item = WeiTuoChicangStockListCommon.getRecords(owner).get(position);

        WeiTuoChicangStockListCommon.bindItemView(owner, view, item);

        return view;
    }
}
