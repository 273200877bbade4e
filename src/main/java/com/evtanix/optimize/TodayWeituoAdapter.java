package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.weituo.component.TodayWeituo;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Rows of today's order list (TodayWeituo): the first eight columns of the page's table in the
 * cells result0..result7 of view_result_table_item, with a buy or sell icon after column 6 (the
 * operation).
 */
public class TodayWeituoAdapter extends BaseAdapter {

    final TodayWeituo owner;

    public TodayWeituoAdapter(TodayWeituo owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        String[][] table = TodayWeituo.getStringTable(owner);
        return table == null ? 0 : table.length;
    }

    @Override
    public Object getItem(int position) {
        return TodayWeituo.getStringTable(owner)[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(owner.getContext()).inflate(R.layout.view_result_table_item, null);
        }
        String[] texts = TodayWeituo.getStringTable(owner)[position];
        int[][] colorTable = TodayWeituo.getIntTable(owner);
        int[] colors = colorTable != null && position < colorTable.length ? colorTable[position] : null;
        int[] cells = TodayWeituo.getResultIds();
        for (int i = 0; i < cells.length; i++) {
            TextView cell = (TextView) convertView.findViewById(cells[i]);
            if (cell != null) {
                cell.setText(i < texts.length ? texts[i] : null);
                int flag = colors != null && i < colors.length ? colors[i] : -1;
                cell.setTextColor(ColorUtil.getTextColor(flag, owner.getContext()));
            }
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.buysale_image);
        String operation = texts.length > 6 ? texts[6] : null;
        if (icon != null) {
            if (operation != null && operation.contains("买")) {
                icon.setImageResource(R.drawable.weituo_withdrawals_buy_icon);
            } else if (operation != null && operation.contains("卖")) {
                icon.setImageResource(R.drawable.weituo_withdrawals_sale_icon);
            } else {
                icon.setImageBitmap(null);
            }
        }
        return convertView;
    }
}
