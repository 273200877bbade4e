/*
 * List adapter that fills a dialog's rows from two parallel arrays read off a
 * BatchOrderWeituoDialogView. The names array sets the row count and the values array supplies the
 * right-hand column. Each row's DialogItemViewHolder is cached in the row's tag, so recycled rows
 * skip findViewById.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.weituo.component.plxd.BatchOrderWeituoDialogView;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 组装需要显示的数据列表（适配器）
 */
public class BatchOrderDialogAdapter extends BaseAdapter {
    final BatchOrderWeituoDialogView view;

    private BatchOrderDialogAdapter(BatchOrderWeituoDialogView view) {
        this.view = view;
    }

    /**
     * The marker argument is not read; it only gives this public constructor a different signature
     * from the private one.
     */
    public BatchOrderDialogAdapter(BatchOrderWeituoDialogView view, UnusedParamMarker marker) {
        this(view);
    }

    @Override
    public int getCount() {
        // The row count comes from the names array, so the values array must be at least as long,
        // or indexing in getView throws.
        return BatchOrderWeituoDialogView.getItemNames(view).length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view1, ViewGroup viewGroup) {
        DialogItemViewHolder vh = null;

        // When there are no values, no row is filled and the passed-in view is returned as it
        // came.
        if(BatchOrderWeituoDialogView.getItemValues(view) != null) {
            if (view1 == null) {
                view1 = LayoutInflater.from(BatchOrderWeituoDialogView.getDialogContext(view))
                        .inflate(R.layout.batch_order_weituo_dialog_item, null);
                vh = new DialogItemViewHolder(view);
                vh.nameView = (TextView) view1.findViewById(R.id.left_tv);
                vh.valueView = (TextView) view1.findViewById(R.id.right_tv);
                view1.setTag(vh);
            } else {
                vh = (DialogItemViewHolder) view1.getTag();
            }

            vh.nameView.setText(BatchOrderWeituoDialogView.getItemNames(view)[i]);
            vh.valueView.setText(BatchOrderWeituoDialogView.getItemValues(view)[i]);
            // Example: with five rows, positions 2 and 3 show their value in new_yellow and the
            // rest in black. The color is set on every call because a recycled row keeps its
            // previous color.
            if (i == 2 || i == 3) {
                vh.valueView.setTextColor(view.getResources().getColorStateList(R.color.new_yellow));
            } else {
                vh.valueView.setTextColor(view.getResources().getColorStateList(R.color.black));
            }
        }
        return view1;
    }
}
