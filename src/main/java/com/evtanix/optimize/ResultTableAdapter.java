/*
 * List adapter that renders a table of string rows for WithDrawalsHK, one view_result_table_item2
 * row per array entry. Each row needs at least eight columns: column 6 picks the buy or sell icon
 * and one text colour for the whole row, and columns 0 to 7 fill eight TextViews. setRows replaces
 * the table as a whole and keeps it by reference. getItem and getItemId return fixed values, so
 * rows cannot be looked up through them.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.weituo.component.hkstock.WithDrawalsHK;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.lang.reflect.Array;

public class ResultTableAdapter extends BaseAdapter {
    final WithDrawalsHK withDrawals;
    private String[][] rows;

    public ResultTableAdapter(WithDrawalsHK withDrawals) {
        this.withDrawals = withDrawals;
        // Starts with an empty 0-by-0 array, so getCount is 0 and no row is requested before
        // setRows is called.
        this.rows = (String[][])Array.newInstance(String.class, 0, 0);
    }

    public int getCount() {
        // setRows may store null, which is reported as an empty list.
        return this.rows == null?0:this.rows.length;
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0L;
    }

    public View getView(int pos, View convertView, ViewGroup parent) {
        // A recycled row view is reused, and a new one is inflated only when none is passed in.
        if(convertView == null) {
            convertView = LayoutInflater.from(this.withDrawals.getContext()).inflate(R.layout.view_result_table_item2, (ViewGroup)null);
        }

        ImageView buySaleImage = (ImageView)convertView.findViewById(R.id.buysale_image);
        // This is the default colour, kept when column 6 names neither side.
        int textColor = ResourceUtil.getColor(this.withDrawals.getContext(), R.color.new_black);
        // Column 6 must not be null. If it contains 买, the buy icon and red text are used; if it
        // contains 卖, the sell icon and blue text. The buy test runs first, so a value holding
        // both counts as buy. Otherwise the icon is cleared, so a recycled row does not keep the
        // previous row's icon.
        if(this.rows[pos][6].contains("买")) {
            buySaleImage.setImageDrawable(this.withDrawals.getResources().getDrawable(R.drawable.weituo_withdrawals_buy_icon));
            textColor = ResourceUtil.getColor(this.withDrawals.getContext(), R.color.new_red);
        } else if(this.rows[pos][6].contains("卖")) {
            buySaleImage.setImageDrawable(this.withDrawals.getResources().getDrawable(R.drawable.weituo_withdrawals_sale_icon));
            textColor = ResourceUtil.getColor(this.withDrawals.getContext(), R.color.new_blue);
        } else {
            buySaleImage.setImageDrawable(null);
        }

        this.setCell((TextView)convertView.findViewById(R.id.result0), this.rows[pos][0], textColor);
        this.setCell((TextView)convertView.findViewById(R.id.result1), this.rows[pos][1], textColor);
        this.setCell((TextView)convertView.findViewById(R.id.result2), this.rows[pos][2], textColor);
        this.setCell((TextView)convertView.findViewById(R.id.result3), this.rows[pos][3], textColor);
        this.setCell((TextView)convertView.findViewById(R.id.result4), this.rows[pos][4], textColor);
        this.setCell((TextView)convertView.findViewById(R.id.result5), this.rows[pos][5], textColor);
        this.setCell((TextView)convertView.findViewById(R.id.result6), this.rows[pos][6], textColor);
        this.setCell((TextView)convertView.findViewById(R.id.result7), this.rows[pos][7], textColor);
        return convertView;
    }

    public void setColors(int[][] item) {}

    public void setRows(String[][] rows) {
        this.rows = rows;
    }

    /**
     * A missing TextView is skipped, so a layout lacking one of the eight ids does not throw.
     */
    private void setCell(TextView textView, String text, int color) {
        if(textView != null) {
            textView.setText(text);
            textView.setTextColor(color);
        }

    }
}
