/*
 * Drives a list of order rows from a string grid and a parallel color grid, supplied through
 * setRows and setColors. getView fills cells from columns 0 to 7 and picks a buy or sale icon from
 * column 11. The position getters read price, quantity and direction from columns 9, 10 and 11.
 * Every row needs at least 12 columns.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.weituo.component.hkustrade.HkUsWeiTuo;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.lang.reflect.Array;

public class ResultTableAdapter2 extends BaseAdapter {
    final HkUsWeiTuo owner;private String[][] rows;
    private int[][] colors;
    public ResultTableAdapter2(HkUsWeiTuo owner) {
        this.owner = owner;
        int[] dim = { 0, 0 };
        // Starts with a 0-by-0 grid built by reflection, so before setRows, getCount is 0 and
        // getRows returns an empty array rather than null.
        rows = (String[][]) Array.newInstance(String.class, dim);
    }
    public String getDirection(int position) {
        // Returns null for a position outside the rows; otherwise returns column 11, where getView
        // maps "1" to the buy icon and "2" to the sale icon.
        String direction = null;
        if (rows == null || rows.length <= position || position < 0)
            return direction;
        direction = rows[position][11];
        return direction;
    }
    public int getQuantity(int position) {
        // Returns -1 for an out-of-range position or a non-numeric column 10; "300.0" becomes 300
        // by truncation.
        int number = -1;
        if (rows == null || rows.length <= position || position < 0)
            return number;
        String quantity = rows[position][10];
        if (ColorUtil.isNumber(quantity))
            number = (int) Double.parseDouble(quantity);
        return number;
    }
    public double getPrice(int position) {
        // Uses the same bounds and number checks as getQuantity, but reads column 9 as a double
        // without truncation.
        double price = -1;
        if (rows == null || rows.length <= position || position < 0)
            return price;
        String priceStr = rows[position][9];
        if (ColorUtil.isNumber(priceStr))
            price = Double.parseDouble(priceStr);
        return price;
    }
    @Override
    public int getCount() {
        return rows == null ? 0 : rows.length;
    }
    @Override
    public Object getItem(int position) {
        // Row data is reached through getRows or the position getters, not through getItem.
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as is; every cell and the icon are overwritten below, so no
        // stale values remain.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(owner.getContext());
            view = inflater.inflate(R.layout.view_result_table_item2, null);
        }
        int defaultColor = ResourceUtil.getColor(owner.getContext(),R.color.text_light_color);
        ImageView buysaleImg = (ImageView) view
                .findViewById(R.id.buysale_image);
        // Page type 0 hides the icon but still sets its image below, and the icon keeps its space
        // in the layout.
        if (HkUsWeiTuo.getPageType(owner) == 0) {
            buysaleImg.setVisibility(View.INVISIBLE);
        } else {
            buysaleImg.setVisibility(View.VISIBLE);
        }
        if ("2".equals(rows[position][11])) {
            buysaleImg.setImageResource(ResourceUtil.getDrawableRes(owner.getContext(),
                    R.drawable.weituo_withdrawals_sale_icon));
        } else if ("1".equals(rows[position][11])) {
            buysaleImg.setImageResource(ResourceUtil.getDrawableRes(owner.getContext(),
                    R.drawable.weituo_withdrawals_buy_icon));
        } else {
            // Any other direction clears the image, so a reused row never shows the previous row's
            // icon.
            buysaleImg.setImageDrawable(null);
        }
        TextView stockName = (TextView) view.findViewById(R.id.result0);
        // The name and code cells always use the default light color; columns 2 to 7 take
        // ColorUtil's color for the matching code.
        setCell(stockName, rows[position][0], defaultColor);
        TextView stockCode = (TextView) view.findViewById(R.id.result1);
        setCell(stockCode, rows[position][1], defaultColor);
        TextView quantity = (TextView) view.findViewById(R.id.result2);
        setCell(quantity, rows[position][2],
                ColorUtil.getTextColor(colors[position][2], owner.getContext()));
        TextView price = (TextView) view.findViewById(R.id.result3);
        setCell(price, rows[position][3],
                ColorUtil.getTextColor(colors[position][3], owner.getContext()));
        TextView assentQuantity = (TextView) view.findViewById(R.id.result4);
        setCell(assentQuantity, rows[position][4],
                ColorUtil.getTextColor(colors[position][4], owner.getContext()));
        TextView dealQuantity = (TextView) view.findViewById(R.id.result5);
        setCell(dealQuantity, rows[position][5],
                ColorUtil.getTextColor(colors[position][5], owner.getContext()));
        TextView dealPrice = (TextView) view.findViewById(R.id.result6);
        setCell(dealPrice, rows[position][6],
                ColorUtil.getTextColor(colors[position][6], owner.getContext()));
        TextView time = (TextView) view.findViewById(R.id.result7);
        setCell(time, rows[position][7],
                ColorUtil.getTextColor(colors[position][7], owner.getContext()));
        return view;
    }
    private void setCell(TextView textview, String text, int color) {
        // A layout that lacks a cell id is skipped instead of throwing.
        if (null != textview) {
            textview.setText(text);
            textview.setTextColor(color);
        }
    }
    public String[][] getRows() {
        return rows;
    }
    public void setColors(int[][] colors) {
        // The color grid must cover every row position and reach column 7, since getView reads
        // colors[position][2] through [7] with no bounds check.
        this.colors = colors;
    }
    public void setRows(String[][] strings) {
        this.rows = strings;
    }
}
