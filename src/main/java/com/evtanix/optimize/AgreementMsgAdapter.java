/*
 * ListView adapter that shows one row per entry of the page's titles array, pairing each title
 * with the value at the same index in the page's values array. Each call reads both arrays afresh
 * through RzrqAgreementMsgQuery's static accessors, so the page's current arrays define the rows.
 * Inflated rows are reused through a TitleValueViewHolder kept in the view's tag.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.weituo.component.rzrq.RzrqAgreementMsgQuery;
import com.evtanix.plat.android.HongtaSecurity.R;

public class AgreementMsgAdapter extends BaseAdapter {
    final RzrqAgreementMsgQuery page;

    public AgreementMsgAdapter(RzrqAgreementMsgQuery page) {
        this.page = page;
    }

    @Override
    public int getCount() {
        return RzrqAgreementMsgQuery.getTitles(page).length;
    }

    @Override
    public Object getItem(int position) {
        return RzrqAgreementMsgQuery.getTitles(page)[position];
    }

    @Override
    public long getItemId(int position) {
        // The row position is the id, so a row's id changes when the data is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TitleValueViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new TitleValueViewHolder();
            convertView = LayoutInflater.from(page.getContext()).inflate(R.layout.page_weituo_rzrq_xysx_query_item, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.value = (TextView) convertView.findViewById(R.id.value);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TitleValueViewHolder) convertView.getTag();
        }
        viewHolder.title.setText(RzrqAgreementMsgQuery.getTitles(page)[position]);
        // values must be at least as long as titles, or this index throws for the last rows.
        viewHolder.value.setText(RzrqAgreementMsgQuery.getValues(page)[position]);
        return convertView;
    }
}
