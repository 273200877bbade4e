/*
 * Binds each result row of an ETFSH table into a list item: for every field id in ETFSH.dataId it
 * finds a TextView named result0, result1 and so on, and fills it with that field's text and a
 * color.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.widget.TextView;

import com.evtanix.android.weituo.component.etf.ETFSH;
import com.evtanix.plat.android.HongtaSecurity.R;

public class EtfShResultAdapter extends SortableListAdapter {
    final ETFSH owner;

    public EtfShResultAdapter(ETFSH etfsh, Context context, int i) {
        super(context, i);
        this.owner = etfsh;
    }

    //绑定查询结果
    @Override
    protected void convert(ViewHolder holder, TableRow item, int position) {
        holder.getItemView().setBackgroundColor(ResourceUtil
                .getColor(owner.getContext(), R.color.new_while));
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < ETFSH.dataId.length; i++) {
            // Views are looked up by resource name at bind time, so the layout needs one id per
            // dataId entry; with three entries it looks up result0 to result2.
            TextView view = (TextView) holder.findView(owner.getContext()
                    .getResources().getIdentifier("result" + i, "id", owner.getContext().getPackageName()));
            text.setLength(0);
            text.append(tableData.getValue(position, ETFSH.dataId[i]));
            view.setText(text);
            view.setTextColor(ColorUtil.getTextColor(tableData.getIntValue(
                    position, ETFSH.dataId[i]), owner.getContext()));
        }
    }
}
