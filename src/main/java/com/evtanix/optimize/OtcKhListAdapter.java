/*
 * Adapts the string list from OTCKHNew.getItems to a list view. The count, item and view methods
 * read that list on every call, so changes appear after the adapter is notified. Rows are inflated
 * from view_otc_kh_item and reused through convertView, and only TextView rows receive the text
 * and the dark color.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.weituo.component.otc.OTCKHNew;
import com.evtanix.plat.android.HongtaSecurity.R;

public class OtcKhListAdapter extends BaseAdapter {

    final OTCKHNew owner;

    private OtcKhListAdapter(OTCKHNew owner) {
        this.owner = owner;
    }

    // The listener argument is unused; it only makes this constructor reachable from outside.
    public OtcKhListAdapter(OTCKHNew owner, OtcSpinnerClickListener l) {
        this(owner);
    }

    @Override
    public int getCount() {
        return OTCKHNew.getItems(owner).size();
    }

    @Override
    public Object getItem(int position) {
        return OTCKHNew.getItems(owner).get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(owner.getContext());
            convertView = inflater.inflate(R.layout.view_otc_kh_item, parent, false);
        }

        // A row whose root view is not a TextView is returned unfilled.
        if (convertView instanceof  TextView) {

            TextView item = (TextView) convertView;
            String text = OTCKHNew.getItems(owner).get(position);

            // A null entry leaves a reused row showing whatever text it held before.
            if (text != null) {
                item.setText(text);
                item.setTextColor(ResourceUtil.getColor(owner.getContext(), R.color.text_dark_color));
            }
        }
        return convertView;
    }
}
