/*
 * Backs a list of LineItem rows for the owner's view. setItems copies the given array into a fresh
 * list and tells the list to redraw. getView builds a left/right text row from the owner's
 * context, and rows whose flag is 0 report disabled.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.hkustrade.hgstock.LineQueryHG;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

// LineQueryHG列表的Adapter
public class LineItemAdapter extends BaseAdapter {
    final LineQueryHG owner;private ArrayList<LineItem> items;

    private LineItemAdapter(LineQueryHG owner) {
        items = new ArrayList<LineItem>();
        this.owner = owner;
    }

    /**
     * The marker only selects this constructor; its value is never read, so null is accepted.
     */
    public LineItemAdapter(LineQueryHG owner, LineItemAdapterMarker marker) {
        this(owner);
    }

    public void setItems(LineItem[] itms) {
        // A null array leaves the current items in place and skips the redraw notification.
        if (null != itms) {
            ArrayList<LineItem> listdata = new ArrayList<LineItem>();
            for (int i = 0; i < itms.length; i++) {
                listdata.add(itms[i]);
            }
            items = listdata;
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows with flag 0 are still drawn, but they do not respond to selection.
        return items.get(position).flag != 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        LineItem item = items.get(position);
        LayoutInflater inflater = LayoutInflater.from(owner.getContext());
        // Each call inflates a new row, so the convertView assigned above is replaced.
        view = (RelativeLayout) inflater.inflate(R.layout.view_list_item_left_right, null);
        TextView labelView = (TextView) view.findViewById(R.id.item_textview_left);
        TextView valueView = (TextView) view.findViewById(R.id.item_textview_right);
        labelView.setText(item.label);
        valueView.setText(item.value);
        return view;
    }
}
