/*
 * List adapter for transfer records. It reads the component's item array each time, reports its
 * length as the count, and binds one element to each row view by position.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtanix.android.weituo.component.WeiTuoTransferResult;
import com.evtanix.android.weituo.component.WeiTuoTransferResultItemView;
import com.evtanix.plat.android.HongtaSecurity.R;

public class TransferResultAdapter extends BaseAdapter {
    final WeiTuoTransferResult result;

    private TransferResultAdapter(WeiTuoTransferResult newResult) {
        result = newResult;
    }

    /**
     * The tag only selects this public constructor and is otherwise ignored.
     */
    public TransferResultAdapter(WeiTuoTransferResult newResult, TransferResultRefreshTask tag) {
        this(newResult);
    }

    @Override
    public int getCount() {
        // A null item array counts as empty, so the list shows no rows until items are set.
        return (WeiTuoTransferResult.getItems(result) != null) ? WeiTuoTransferResult.getItems(result).length : 0;
    }

    @Override
    public Object getItem(int index) {
        // No item object is exposed here; getView reads the row's data straight from the item
        // array by index.
        return null;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        if (view == null) {
            // A fresh row is inflated without a parent, and a recycled view is reused as it is.
            // Only a row of type WeiTuoTransferResultItemView receives a model.
            view = LayoutInflater.from(result.getContext()).inflate(R.layout.view_weituo_transfer_record_item, null);
        }
        if (view instanceof WeiTuoTransferResultItemView) {
            ((WeiTuoTransferResultItemView) view).setModel(WeiTuoTransferResult.getItems(result)[index]);
        }
        return view;
    }
}
