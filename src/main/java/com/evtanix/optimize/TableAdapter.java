package com.evtanix.optimize;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.GGDdeTable;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Rows of the big-order (DDE) table (GGDdeTable): one per row of the whole list; rows not loaded
 * yet show "--". Each row: name (code under it), price, change, then DDX, DDY, DDZ when
 * {@link #showValues} is on (a tap on the table toggles it), else big buying, big selling and the
 * big-order balance.
 */
public class TableAdapter extends BaseAdapter {

    static final int[] VALUE_COLUMNS = {34370, 34371, 34372};
    static final int[] AMOUNT_COLUMNS = {34374, 34375, 34373};

    final GGDdeTable table;
    /** DDX/DDY/DDZ (true) or big-order amounts (false). */
    public boolean showValues = true;
    private DdeTableData data;

    public TableAdapter(GGDdeTable table) {
        this.table = table;
    }

    public DdeTableData getTableData() {
        return data;
    }

    public void setTableData(DdeTableData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (data == null) {
            return 0;
        }
        return Math.max(data.totalCount, data.startRow + data.rowCount);
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.getCellText(position - data.startRow, 4);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(table.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(8, 6, 8, 6);
            for (int i = 0; i < 6; i++) {
                TextView t = new TextView(table.getContext());
                t.setTextSize(13);
                t.setSingleLine(i != 0);
                row.addView(t, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        int r = data == null ? -1 : position - data.startRow;
        int[] ids = {55, 10, 34821};
        int[] extra = showValues ? VALUE_COLUMNS : AMOUNT_COLUMNS;
        for (int i = 0; i < 6; i++) {
            int id = i < 3 ? ids[i] : extra[i - 3];
            TextView t = (TextView) row.getChildAt(i);
            String text = data == null ? null : data.getCellText(r, id);
            if (i == 0 && text != null) {
                String code = data.getCellText(r, 4);
                text = code == null ? text : text + "\n" + code;
            }
            t.setText(text == null ? "--" : text);
            t.setTextColor(i == 0 ? ResourceUtil.getColor(table.getContext(), R.color.text_dark_color)
                    : ColorUtil.getTextColor(data == null ? -1 : data.getCellValue(r, id), table.getContext()));
        }
        return row;
    }
}
