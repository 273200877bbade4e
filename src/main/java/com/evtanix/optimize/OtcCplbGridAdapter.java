/*
 * Renders product list rows and pages the full list locally. setAllData keeps the complete table.
 * updatePage cuts one page from it into a new table with the same columns and swaps that in, after
 * which convert draws each visible row. updatePage does nothing before setAllData is called.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.evtanix.android.weituo.component.otc.OTCCPLB;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

public class OtcCplbGridAdapter extends SortableListAdapter {
    final OTCCPLB page;

    public OtcCplbGridAdapter(OTCCPLB page, Context context, int layout) {
        super(context, layout);
        this.page = page;
    }

    @Override
    protected void convert(ViewHolder viewHolder, TableRow item, int index) {
        StringBuilder sb = new StringBuilder();
        sb.append(tableData.getValue(index, 2607)).append("(")
                .append(tableData.getValue(index, 2606)).append(")");
        viewHolder.setText2(R.id.name, sb);

        viewHolder.setText2(R.id.return_rate, tableData.getValue(index, 1012));
        // The label beside the rate is the name of column 1012, not a row value.
        viewHolder.setText2(R.id.return_mode, tableData.getColumnName(1012));

        TextView buyButton = (TextView) viewHolder.findView(R.id.more);
        buyButton.setText(tableData.getValue(index, 2002));
        buyButton.setTextColor(page.getResources().getColor(R.color.new_while));
        buyButton.setBackgroundResource(R.drawable.otc_cplb_buy_bg);

        List<String> data = tableData.describeExcluded(index, OTCCPLB.getGridColumns(page));
        GridView grid = (GridView) viewHolder.findView(R.id.gridView);

        // The property is reread on every bind; only "85" gives a one-column grid.
        String qsid = new ParamParser(AppContext.getInstance().getContext()).getProperty("qsid");
        if ("85".equals(qsid)) {
            grid.setNumColumns(1);
        } else {
            grid.setNumColumns(2);
        }

        grid.setAdapter(new ArrayAdapter<String>(page.getContext(), R.layout.view_otc_cc_gridview_text, data));
    }

    private TableData allData;

    /** All products of the list; {@link #updatePage} shows one page of them. */
    public void setAllData(TableData data) {
        allData = data;
    }

    /** Shows page currentIndex (from 0) of the products split into pageCount pages. */
    public void updatePage(int currentIndex, int pageCount) {
        if (allData == null) {
            return;
        }
        int total = allData.rows.size();
        // Page size rounds up: 10 rows in 3 pages gives size 4, so pages 0, 1 and 2 cover rows
        // 0-4, 4-8 and 8-10; a pageCount of 0 or less puts every row on page 0.
        int size = pageCount <= 0 ? total : (total + pageCount - 1) / pageCount;
        // Clamping to total turns an index past the end into an empty page, e.g. index 3 above
        // gives from 10 and to 10.
        int from = Math.min(total, currentIndex * size);
        int to = Math.min(total, from + size);
        // This local page shadows the page field inside this method.
        TableData page = new TableData();
        page.columns = allData.columns;
        page.rows.addAll(allData.rows.subList(from, to));
        setTableData(page);
        setItems(page.rows);
    }
}
