/*
 * Binds each row of the page's table into a list item. The name line is "2607(2606)" built from
 * those two columns. The grid below is two columns wide and holds the strings describeExcluded
 * yields for the row and OTCCD.gridColumns.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.evtanix.android.weituo.component.otc.OTCCD;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

public class OtcCdGridAdapter extends SortableListAdapter {
    final OTCCD page;

    public OtcCdGridAdapter(OTCCD page, Context context, int layout) {
        super(context, layout);
        this.page = page;
    }

    @Override
    protected void convert(ViewHolder viewHolder, TableRow item, int index) {
        StringBuilder sb = new StringBuilder();
        sb.append(tableData.getValue(index, 2607)).append("(")
                .append(tableData.getValue(index, 2606)).append(")");
        viewHolder.setText2(R.id.name, sb);

        // A new ArrayAdapter is made on every bind, so a reused item view shows the current row's
        // strings, not the previous row's.
        List<String> data = tableData.describeExcluded(index, OTCCD.gridColumns);
        GridView grid = (GridView) viewHolder.findView(R.id.gridView);
        grid.setNumColumns(2);
        grid.setAdapter(new ArrayAdapter<String>(page.getContext(), R.layout.view_otc_cc_gridview_text, data));
    }
}
