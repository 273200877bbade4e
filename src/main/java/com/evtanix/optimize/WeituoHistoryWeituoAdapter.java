package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.weituo.component.WeituoHistoryWeituoQuery;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The history orders (WeituoHistoryWeituoQuery) in rows of view_result_table_item: the first
 * eight columns of the query's table, with a buy or sell icon after column 6 (the operation).
 */
public class WeituoHistoryWeituoAdapter extends BaseAdapter {

    private static final int[] CELL_IDS = {R.id.result0, R.id.result1, R.id.result2, R.id.result3,
        R.id.result4, R.id.result5, R.id.result6, R.id.result7};

    final WeituoHistoryWeituoQuery query;

    public WeituoHistoryWeituoAdapter(WeituoHistoryWeituoQuery query) {
        this.query = query;
    }

    @Override
    public int getCount() {
        return WeituoHistoryWeituoQuery.getTexts(query).length;
    }

    @Override
    public Object getItem(int position) {
        return WeituoHistoryWeituoQuery.getTexts(query)[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(query.getContext()).inflate(R.layout.view_result_table_item, null);
        }
        String[] texts = WeituoHistoryWeituoQuery.getTexts(query)[position];
        int[] colors = WeituoHistoryWeituoQuery.getColors(query)[position];
        for (int i = 0; i < CELL_IDS.length; i++) {
            TextView cell = (TextView) convertView.findViewById(CELL_IDS[i]);
            cell.setText(i < texts.length ? texts[i] : null);
            cell.setTextColor(ColorUtil.getTextColor(i < colors.length ? colors[i] : -1, query.getContext()));
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.buysale_image);
        String operation = texts.length > 6 ? texts[6] : null;
        if (operation != null && operation.contains("买")) {
            icon.setImageResource(R.drawable.weituo_withdrawals_buy_icon);
        } else if (operation != null && operation.contains("卖")) {
            icon.setImageResource(R.drawable.weituo_withdrawals_sale_icon);
        } else {
            icon.setImageBitmap(null);
        }
        return convertView;
    }
}
