/*
 * List adapter that writes each string item unchanged into the android.R.id.text1 view of its row,
 * so the layout passed in must contain that id.
 */
package com.evtanix.optimize;

import android.content.Context;

import com.evtanix.android.weituo.component.otc.OTCCPXQ;

public class OtcCpxqTextAdapter extends BaseListAdapter<String> {
    final OTCCPXQ page;

    public OtcCpxqTextAdapter(OTCCPXQ page, Context context, int layout) {
        super(context, layout);
        this.page = page;
    }

    @Override
    protected void convert(ViewHolder viewHolder, String item, int index) {
        viewHolder.setText2(android.R.id.text1, item);
    }
}
