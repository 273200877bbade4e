/*
 * List adapter that draws each row from the page's two history tables. getStringTable supplies the
 * text and getIntTable the color codes, read at the same row and column. Every getView call reads
 * both tables fresh from the page, so the owner must replace them before notifyDataSetChanged, as
 * RefreshHistoryAdapterTask triggers. The count comes from the string table, so the int table
 * needs at least as many rows.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.weituo.component.WeituoHistoryQuery;
import com.evtanix.plat.android.HongtaSecurity.R;

public class HistoryTableAdapter extends BaseAdapter {
    final WeituoHistoryQuery page;

    public HistoryTableAdapter(WeituoHistoryQuery page) {
        this.page = page;
    }

    @Override
    public int getCount() {
        return WeituoHistoryQuery.getStringTable(page).length;
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed here, since rows are read straight from the page's tables.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the list offers no recycled row. A recycled row keeps its old views,
        // and every cell, the icon and column visibility below are set again, so no stale value
        // from another position shows.
        if (convertView == null) {
            convertView = LayoutInflater.from(page.getContext()).inflate(
                    R.layout.view_result_table_item, null);
        }

        // Color for the column-9 cell, which takes no code from the int table.
        int lightTextColor = ResourceUtil.getColor(page.getContext(),
                R.color.text_light_color);

        ImageView buySaleIcon = (ImageView) convertView
                .findViewById(R.id.buysale_image);
        // The icon follows the resolved color rather than the raw code: a code that resolves to
        // new_blue shows the sale icon, and one that resolves to new_red shows the buy icon.
        int color = ColorUtil.getTextColor(WeituoHistoryQuery.getIntTable(page)[position][2], page.getContext());
        if (color == ResourceUtil.getColor(page.getContext(),
                R.color.new_blue)) {
            buySaleIcon.setImageResource(ResourceUtil.getDrawableRes(
                    page.getContext(), R.drawable.weituo_withdrawals_sale_icon));
        } else if (color == ResourceUtil.getColor(page.getContext(),
                R.color.new_red)) {
            buySaleIcon.setImageResource(ResourceUtil.getDrawableRes(
                    page.getContext(), R.drawable.weituo_withdrawals_buy_icon));
        } else {
            // Any other color clears the icon, which a recycled row would otherwise keep.
            buySaleIcon.setImageURI(null);
        }

        TextView col0 = (TextView) convertView.findViewById(R.id.result0);
        setColoredText(col0, WeituoHistoryQuery.getStringTable(page)[position][0], WeituoHistoryQuery.getIntTable(page)[position][0]);
        TextView col1 = (TextView) convertView.findViewById(R.id.result1);
        setColoredText(col1, WeituoHistoryQuery.getStringTable(page)[position][1], WeituoHistoryQuery.getIntTable(page)[position][1]);
        TextView col8 = (TextView) convertView.findViewById(R.id.result8);
        // The result8 view shows string column 9, not column 8, and always in the light color.
        setColoredText(col8, WeituoHistoryQuery.getStringTable(page)[position][9],
                lightTextColor);

        // Reads the stored sort setting for every row. A value of 0 hides the column-9 cell, and
        // any other value shows it.
        int sortColumn = RequestDispatcher.getSettings().getInt("ptwt_lsct_list_sort", 0);
        if (sortColumn != 0) {
            col8.setVisibility(View.VISIBLE);
        } else {
            col8.setVisibility(View.GONE);
        }

        TextView col2 = (TextView) convertView.findViewById(R.id.result2);
        setColoredText(col2, WeituoHistoryQuery.getStringTable(page)[position][2], WeituoHistoryQuery.getIntTable(page)[position][2]);
        TextView col3 = (TextView) convertView.findViewById(R.id.result3);
        setColoredText(col3, WeituoHistoryQuery.getStringTable(page)[position][3], WeituoHistoryQuery.getIntTable(page)[position][3]);
        TextView col4 = (TextView) convertView.findViewById(R.id.result4);
        setColoredText(col4, WeituoHistoryQuery.getStringTable(page)[position][4], WeituoHistoryQuery.getIntTable(page)[position][4]);
        TextView col5 = (TextView) convertView.findViewById(R.id.result5);
        setColoredText(col5, WeituoHistoryQuery.getStringTable(page)[position][5], WeituoHistoryQuery.getIntTable(page)[position][5]);
        TextView col6 = (TextView) convertView.findViewById(R.id.result6);
        setColoredText(col6, WeituoHistoryQuery.getStringTable(page)[position][6], WeituoHistoryQuery.getIntTable(page)[position][6]);
        TextView col7 = (TextView) convertView.findViewById(R.id.result7);
        setColoredText(col7, WeituoHistoryQuery.getStringTable(page)[position][7], WeituoHistoryQuery.getIntTable(page)[position][7]);

        return convertView;
    }

    /**
     * Skips a layout that lacks the view id. The color argument goes through
     * ColorUtil.getTextColor before it is applied.
     */
    private void setColoredText(TextView view, String text, int color) {
        if (view != null) {
            view.setText(text);
            view.setTextColor(ColorUtil.getTextColor(color, page.getContext()));
        }
    }
}
