package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtanix.android.component.ColumnDragableTableWeiTuo;
import com.evtanix.android.component.DragableListViewItem;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Adapter of a trading table: one dragable row per row of the table. Positions outside the
 * loaded block show empty cells until the table has asked for them.
 */
public class SimpleListAdapter extends BaseAdapter {

    private final ColumnDragableTableWeiTuo table;
    private BaseListModel model;

    public SimpleListAdapter(ColumnDragableTableWeiTuo table) {
        this.table = table;
    }

    public void setModel(BaseListModel model) {
        this.model = model;
    }

    /**
     * The model shown, or null when the list is empty.
     */
    public BaseListModel getItems() {
        return model;
    }

    public void clearData() {
        model = null;
    }

    @Override
    public int getCount() {
        if (model == null) {
            return 0;
        }
        return Math.max(model.totalSize, model.startRow + model.rowCount);
    }

    @Override
    public Object getItem(int position) {
        return model == null ? null : rowValues(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private String[] rowValues(int position) {
        int row = position - model.startRow;
        int cols = model.ids == null ? 0 : model.ids.length;
        if (model.data != null && row >= 0 && row < model.rowCount && row < model.data.length) {
            return model.data[row];
        }
        String[] empty = new String[cols];
        for (int i = 0; i < cols; i++) {
            empty[i] = "--";
        }
        return empty;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DragableListViewItem item;
        if (convertView instanceof DragableListViewItem) {
            item = (DragableListViewItem) convertView;
        } else {
            item = (DragableListViewItem) LayoutInflater.from(table.getContext())
                    .inflate(R.layout.column_dragable_list_item, parent, false);
        }
        if (model == null) {
            return item;
        }
        String[] values = rowValues(position);
        int[] colors = new int[values.length];
        int row = position - model.startRow;
        boolean loaded = model.dataColor != null && row >= 0 && row < model.dataColor.length;
        for (int i = 0; i < colors.length; i++) {
            int flag = loaded && i < model.dataColor[row].length ? model.dataColor[row][i] : 0;
            colors[i] = ColorUtil.getTextColor(flag, table.getContext());
        }
        // the row's position: the credit lists check the row whose position was tapped
        item.setTag(Integer.valueOf(position));
        item.setValues(values, colors);
        // New rows follow the horizontal scroll of the others.
        View scrollable = item.getScrollableView();
        if (table.listview != null && scrollable != null) {
            scrollable.scrollTo(table.listview.getItemScrollX(), 0);
        }
        return item;
    }
}
