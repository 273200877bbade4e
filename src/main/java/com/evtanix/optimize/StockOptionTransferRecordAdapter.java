package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtanix.android.weituo.component.ggqq.StockOptionYzzzTransferRecord;
import com.evtanix.android.weituo.component.WeiTuoTransferResultItemView;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Adapter over the record's array. Each row is bound to one element when the row is a
 * WeiTuoTransferResultItemView.
 */
public class StockOptionTransferRecordAdapter extends BaseAdapter {
    final StockOptionYzzzTransferRecord record;

    private StockOptionTransferRecordAdapter(StockOptionYzzzTransferRecord record) {
        this.record = record;
    }

    public StockOptionTransferRecordAdapter(StockOptionYzzzTransferRecord record, TransferRecordLoadTask task) {
        this(record);
    }

    @Override
    public int getCount() {
        // A null array counts as zero rows, so the list shows nothing instead of throwing.
        return StockOptionYzzzTransferRecord.getRecordsFor(record) != null ? StockOptionYzzzTransferRecord.getRecordsFor(record).length : 0;
    }

    @Override
    public Object getItem(int index) {
        return null;
    }

    @Override
    public long getItemId(int index) {
        return (long) index;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflates only when no recycled view is offered. With a null parent, the list
            // supplies the row's layout params.
            view = LayoutInflater.from(record.getContext()).inflate(R.layout.view_weituo_transfer_record_item_qq, null);
        }
        // Rows of any other view type are returned unbound.
        if (view instanceof WeiTuoTransferResultItemView) {
            ((WeiTuoTransferResultItemView) view).setModel(StockOptionYzzzTransferRecord.getRecordsFor(record)[index]);
        }
        return view;
    }
}
