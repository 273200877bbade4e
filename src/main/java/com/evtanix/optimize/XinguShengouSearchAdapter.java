package com.evtanix.optimize;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.weituo.component.XinguShengou;

/**
 * Today's new shares above the subscription form (XinguShengou): one row per share, "code name
 * price".
 */
public class XinguShengouSearchAdapter extends BaseAdapter {
    final XinguShengou owner;
    private String[] codes = new String[0];
    private String[] names = new String[0];
    private String[] prices = new String[0];

    public XinguShengouSearchAdapter(XinguShengou owner) {
        this.owner = owner;
    }

    /** The shares of a table reply (columns code, name, issue price); null columns empty it. */
    public void setRows(String[] codes, String[] names, String[] prices) {
        if (codes == null || names == null || prices == null) {
            this.codes = new String[0];
        } else {
            this.codes = codes;
            this.names = names;
            this.prices = prices;
        }
        notifyDataSetChanged();
    }

    public String getCode(int position) {
        return codes[position];
    }

    @Override
    public int getCount() {
        return codes.length;
    }

    @Override
    public Object getItem(int position) {
        return codes[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(owner.getContext());
        if (convertView == null) {
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    owner.getResources().getDisplayMetrics());
            row.setPadding(pad, pad, pad, pad);
        }
        row.setText(codes[position] + "  " + names[position] + "  " + prices[position]);
        return row;
    }
}
