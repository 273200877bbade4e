package com.evtanix.optimize;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.MarketTable;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Rows of a MarketTable: name (code under it), price and rise of each stock of the list.
 */
public class MarketTableAdapter extends BaseAdapter {

    final MarketTable table;
    private MarketDataListener data;

    public MarketTableAdapter(MarketTable table) {
        this.table = table;
    }

    /** Shows the rows of a new reply. */
    public void update(MarketDataListener rows) {
        data = rows;
        notifyDataSetChanged();
    }

    public MarketDataListener getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.getRowCount();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.getValue(position, 4);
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
            row.setPadding(12, 8, 12, 8);
            for (int i = 0; i < 3; i++) {
                TextView t = new TextView(table.getContext());
                t.setTextSize(15);
                row.addView(t, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, i == 0 ? 2 : 1));
            }
        }
        String name = data.getValue(position, 55);
        String code = data.getValue(position, 4);
        TextView nameView = (TextView) row.getChildAt(0);
        nameView.setText((name == null ? "--" : name) + (code == null ? "" : "\n" + code));
        nameView.setTextColor(ResourceUtil.getColor(table.getContext(), R.color.text_dark_color));
        int[] ids = {10, 34818};
        for (int i = 0; i < ids.length; i++) {
            TextView t = (TextView) row.getChildAt(i + 1);
            String v = data.getValue(position, ids[i]);
            t.setText(v == null ? "--" : v);
            t.setTextColor(ColorUtil.getTextColor(data.getColor(position, ids[i]), table.getContext()));
        }
        return row;
    }
}
