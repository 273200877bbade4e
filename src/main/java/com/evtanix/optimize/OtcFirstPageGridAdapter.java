/*
 * Binds rows of the first page's product table in one of two styles chosen by isSimpleStyle. Both
 * show name, return figures and a grid of the row's other fields. Each row also gets a one-row
 * table, wrapped as a type-6 parameter, for its click listeners. Simple style wires the product
 * area to request 3643 and the button to the buy click; the other style wires the whole item to
 * 3643 and labels the button with column 2002.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.evtanix.android.weituo.component.otc.OTCFirstPage;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

public class OtcFirstPageGridAdapter extends SortableListAdapter {
    final OTCFirstPage page;

    public OtcFirstPageGridAdapter(OTCFirstPage page, Context context, int layout) {
        super(context, layout);
        this.page = page;
    }

    @Override
    protected void convert(ViewHolder viewHolder, TableRow item, int index) {
        StringBuilder sb = new StringBuilder();
        if (OTCFirstPage.isSimpleStyle(page)) {
            // Simple style shows the bare 2607 name; the other style adds 2606 in brackets, e.g.
            // "Fund A(X1)".
            sb.append(tableData.getValue(index, 2607));
        } else {
            sb.append(tableData.getValue(index, 2607)).append("(")
                    .append(tableData.getValue(index, 2606)).append(")");
        }
        viewHolder.setText2(R.id.name, sb);

        viewHolder.setText2(R.id.return_rate, tableData.getValue(index, 1012));
        // The label shows the name of column 1012, next to the row's value for it.
        viewHolder.setText2(R.id.return_mode, tableData.getColumnName(1012));

        TextView more = (TextView) viewHolder.findView(R.id.more);

        List<String> data = tableData.describeExcluded(index, OTCFirstPage.getGridColumns(page));
        GridView grid = (GridView) viewHolder.findView(R.id.gridView);

        String qsid = new ParamParser(AppContext.getInstance().getContext()).getProperty("qsid");
        // qsid "85" gives a one-column grid, any other value two.
        if ("85".equals(qsid)) {
            grid.setNumColumns(1);
        } else {
            grid.setNumColumns(2);
        }

        grid.setAdapter(new ArrayAdapter<String>(page.getContext(), R.layout.view_otc_cc_gridview_text, data));

        // single-row table passed on to the product pages
        TableData table = new TableData();
        // Built from page.ta.tableData rather than this adapter's tableData, at the same index.
        table.columns = page.ta.tableData.columns;
        table.rows.add(page.ta.tableData.getRow(index));

        // The same param object is passed to both listeners of this row.
        final RuntimeParam param = new RuntimeParam(6, table);
        View.OnClickListener listener = new OtcFirstPageProductClick(this, param);
        if (OTCFirstPage.isSimpleStyle(page)) {
            viewHolder.findView(R.id.product_ll).setOnClickListener(listener);
            more.setVisibility(View.VISIBLE);
            more.setTextColor(page.getResources().getColor(R.color.new_while));
            more.setBackgroundResource(R.drawable.yellow_btn_bg);
            more.setOnClickListener(new OtcFirstPageBuyClick(this, param));
        } else {
            // Only this branch sets the button text; simple style leaves the text as the layout
            // has it.
            more.setText(tableData.getValue(index, 2002));
            more.setTextColor(page.getResources().getColor(R.color.new_while));
            more.setBackgroundResource(R.drawable.otc_cplb_buy_bg);
            viewHolder.getItemView().setOnClickListener(listener);
        }
    }
}
