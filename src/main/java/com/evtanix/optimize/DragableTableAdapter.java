package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtanix.android.component.ColumnDragableTable;
import com.evtanix.android.component.DragableListViewItem;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a quote table ({@link ColumnDragableTable}): one row per row of the whole list; rows
 * not loaded yet show "--". A row whose first column is the name shows the code under it and the
 * other columns in the scrolling part; a table with its own row views gets them from
 * ColumnDragableTable.getCustomItemView.
 */
public class DragableTableAdapter extends BaseAdapter {

    private final ColumnDragableTable table;

    public DragableTableAdapter(ColumnDragableTable table) {
        this.table = table;
    }

    @Override
    public int getCount() {
        TableModel m = table.getModel();
        return m == null ? 0 : m.getTotalSize();
    }

    @Override
    public Object getItem(int position) {
        TableModel m = table.getModel();
        return m == null ? null : m.getRow(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TableModel m = table.getModel();
        TableDataCollect c = table.getCurrentCollect();
        if (table.isNeedCustomItemView() && m != null) {
            View custom = ColumnDragableTable.customItemView(table, position, convertView, parent, m,
                    c == null ? m.getColumnNames() : c.getColumnNames(), m.getColumnIds());
            if (custom != null) {
                return custom;
            }
        }
        DragableListViewItem item;
        if (convertView instanceof DragableListViewItem) {
            item = (DragableListViewItem) convertView;
        } else {
            item = (DragableListViewItem) LayoutInflater.from(table.getContext())
                    .inflate(R.layout.column_dragable_list_item, parent, false);
        }
        if (m == null) {
            return item;
        }
        int[] ids = m.getColumnIds();
        String[] values = new String[ids.length];
        int[] colors = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            String v = m.getText(position, ids[i]);
            values[i] = v == null ? "--" : v;
            colors[i] = ColorUtil.getTextColor(m.getColorFlag(position, ids[i]), table.getContext());
        }
        List<Integer> hidden = ColumnDragableTable.hiddenColumns(ids);
        if (values.length > 0 && !hidden.isEmpty()) {
            String code = m.getText(position, 4);
            item.setValues(values, colors, code, new ArrayList<Integer>(hidden), 0);
        } else {
            item.setValues(values, colors);
        }
        View scrollable = item.getScrollableView();
        if (scrollable != null && table.getListView() != null) {
            scrollable.scrollTo(table.getListView().getItemScrollX(), 0);
        }
        return item;
    }
}
