/*
 * Fills each row of the OTCYqsxyTable list. It sets a selector background, then for each key in
 * OTCYqsxyTable.columnKeys writes that row's value into the TextView whose id is result0, result1
 * and so on. Each cell is colored from the same value read as an int. tableData is not declared
 * here and comes from the base adapter.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.widget.TextView;

import com.evtanix.android.weituo.component.otc.OTCYqsxyTable;
import com.evtanix.plat.android.HongtaSecurity.R;

public class YqsxyTableAdapter extends SortableListAdapter {
    final OTCYqsxyTable table;

    public YqsxyTableAdapter(OTCYqsxyTable table, Context context, int layoutId) {
        super(context, layoutId);
        this.table = table;
    }

    @Override
    protected void convert(ViewHolder holder, TableRow row, int position) {
        // Set on every bind, since a recycled row may arrive from another position.
        holder.getItemView().setBackgroundResource(ResourceUtil.getDrawableRes(table.getContext (),R.drawable.weituo_firstpage_menu_item_seletor));
        StringBuilder stringBuilder=new StringBuilder();
        // The row layout needs one TextView per column key; e.g. three keys need the ids result0,
        // result1 and result2.
        for(int i=0;i<OTCYqsxyTable.columnKeys.length;i++){
            // cells are laid out with ids result0, result1, ...
            TextView cellTV=(TextView)holder.findView(table.getContext().getResources().getIdentifier("result"+
                    i,"id", table.getContext().getPackageName()));
            // One builder is reused for every cell, and clearing it keeps the previous cell's text
            // out.
            stringBuilder.setLength(0);
            stringBuilder.append(tableData.getValue(position, OTCYqsxyTable.columnKeys
                    [i]));
            cellTV.setText(stringBuilder);
            // The color comes from the cell's int value and the table's context.
            cellTV.setTextColor(ColorUtil.getTextColor(tableData.getIntValue(position,OTCYqsxyTable.columnKeys[i]),table.getContext()));
        }
    }
}
