/*
 * Binds each holdings row into a list item with a name line, an optional buy-back button and a
 * two-column grid of strings that describeExcluded yields for the row and OTCCC.gridColumns. The
 * button gets an OtcCcBuyBackClick holding the row index, which it later resolves against the
 * page's table.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.evtanix.android.weituo.component.otc.OTCCC;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

public class OtcCcGridAdapter extends SortableListAdapter {
    final OTCCC page;

    public OtcCcGridAdapter(OTCCC page, Context context, int layout) {
        super(context, layout);
        this.page = page;
    }

    @Override
    protected void convert(ViewHolder viewHolder, TableRow item, int index) {
        StringBuilder sb = new StringBuilder();
        // Name line is 2607 followed by 2606 in brackets, e.g. "Fund A" and "X1" give "Fund
        // A(X1)".
        sb.append(tableData.getValue(index, 2607)).append("(")
                .append(tableData.getValue(index, 2606)).append(")");
        viewHolder.setText2(R.id.name, sb);

        // Only the exact value 10000 shows the button and wires its click; the default 0 or any
        // other value leaves its visibility and listener untouched here.
        if (RequestDispatcher.getSettings().getInt("otc_sh_btn_show", 0) == 10000) {
            viewHolder.getItemView().findViewById(R.id.buyback_sperator_line).setVisibility(View.VISIBLE);
            viewHolder.getItemView().findViewById(R.id.buyback).setVisibility(View.VISIBLE);
            viewHolder.getItemView().findViewById(R.id.buyback).setOnClickListener(new OtcCcBuyBackClick(this, index));
        }

        List<String> data = tableData.describeExcluded(index, OTCCC.gridColumns);
        GridView grid = (GridView) viewHolder.findView(R.id.gridView);
        grid.setNumColumns(2);
        grid.setAdapter(new ArrayAdapter<String>(page.getContext(), R.layout.view_otc_cc_gridview_text, data));
    }
}
