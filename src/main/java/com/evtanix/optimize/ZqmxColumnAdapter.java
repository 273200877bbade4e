/*
 * Binds a StockApplyZQMX list row: it picks a market label from the row's column 2108 and spreads
 * the table's columns as key/value label pairs over two sides. Rows are recycled, so the four
 * column containers are cleared on each bind before labels are added.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtanix.android.view.AutoScaleTextView;
import com.evtanix.android.weituo.component.xgsgnew.StockApplyZQMX;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ZqmxColumnAdapter extends SortableListAdapter {
    final StockApplyZQMX owner;

    public ZqmxColumnAdapter(StockApplyZQMX stockApplyZQMX, Context context, int i) {
       super(context, i);
       owner = stockApplyZQMX;
    }

    /**
     * 如果股票上交所  那就显示上证(上海市场)  否则显示深圳(深圳市场)
     */
    @Override
    protected void convert(ViewHolder listViewHolder, TableRow itemData, int position)
    {
        TextView marketType = (TextView) listViewHolder.findView(R.id.weituo_stock_apply_zq_logo);
        // Text containing 上 or 沪 shows R.string.shanghai, and any other non-null text shows
        // R.string.shenzhen. A null value leaves the label as the recycled row had it.
        final String market = tableData.getValue(position, 2108);
        try {
            if (market != null) {
                if (market.contains("上") || market.contains("沪")) {
                    marketType.setText(owner.getContext().getResources().getString(R.string.shanghai));
                } else {
                    marketType.setText(owner.getContext().getResources().getString(R.string.shenzhen));
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        ((ViewGroup) listViewHolder.findView(R.id.llyt_column0)).removeAllViews();
        ((ViewGroup) listViewHolder.findView(R.id.llyt_column1)).removeAllViews();
        ((ViewGroup) listViewHolder.findView(R.id.llyt_column2)).removeAllViews();
        ((ViewGroup) listViewHolder.findView(R.id.llyt_column3)).removeAllViews();
        // Even indexes put the key and value in column0 and column1, and odd ones in column2 and
        // column3. With four column ids, i=0 and i=2 go on the left and i=1 and i=3 on the right.
        for (int i = 0; i < tableData.getColumnIds().length; i++)
        {
            String keyText = tableData.getColumnName(tableData.getColumnIds()[i]);

            String valueText = tableData.getValue(position, tableData.getColumnIds()[i]);
            switch (i % 2)
            {
                case 0:
                    AutoScaleTextView view1 = StockApplyZQMX.createColumnView(owner, context);
                    view1.setText(keyText);
                    ((ViewGroup) listViewHolder.findView(R.id.llyt_column0)).addView(view1);
                    // The variable is reused for the value label, and only that label is given
                    // lgt_content_color.
                    view1 = StockApplyZQMX.createColumnView(owner, context);
                    ViewGroup viewgroup1 = (ViewGroup) listViewHolder.findView(R.id.llyt_column1);
                    view1.setTextColor(owner.getResources().getColor(R.color.lgt_content_color));
                    view1.setText(valueText);
                    viewgroup1.addView(view1);
                    break;

                case 1:
                    AutoScaleTextView view2 = StockApplyZQMX.createColumnView(owner, context);
                    view2.setText(keyText);
                    ((ViewGroup) listViewHolder.findView(R.id.llyt_column2)).addView(view2);
                    view2 = StockApplyZQMX.createColumnView(owner, context);
                    ViewGroup viewgroup2 = (ViewGroup) listViewHolder.findView(R.id.llyt_column3);
                    view2.setTextColor(owner.getResources().getColor(R.color.lgt_content_color));
                    view2.setText(valueText);
                    viewgroup2.addView(view2);
                    break;
            }
        }

    }
}
