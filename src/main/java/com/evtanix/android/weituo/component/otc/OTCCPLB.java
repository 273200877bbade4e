package com.evtanix.android.weituo.component.otc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evtanix.optimize.OtcCplbGridAdapter;
import com.evtanix.optimize.OtcCplbPageListener;
import com.evtanix.optimize.OtcRequests;
import com.evtanix.optimize.OtcCplbPageChangeListener;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TableData;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The OTC product list (frame 3642, page 22271), {@link #PAGE_SIZE} products a page with
 * previous/next; a product opens its detail page (3643).
 */
public class OTCCPLB extends OtcListPage<OtcCplbGridAdapter> implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    public static final int PAGE_PRODUCTS = 22271;
    public static final int PAGE_SIZE = 10;
    /** Product columns shown in each product's grid. */
    public static final int[] gridColumns = {2649, 2620, 2667, 2623};

    private final OtcCplbPageChangeListener pageListener = new OtcCplbPageListener(this);
    private TextView pageText;
    private int pageIndex;
    private int pageCount;

    public OTCCPLB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        PAGE_ID = PAGE_PRODUCTS;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        pageText = (TextView) findViewById(R.id.otc_page_text);
        findViewById(R.id.otc_page_prev).setOnClickListener(this);
        findViewById(R.id.otc_page_next).setOnClickListener(this);
        list.setOnItemClickListener(this);
    }

    @Override
    protected OtcCplbGridAdapter createAdapter() {
        return new OtcCplbGridAdapter(this, getContext(), R.layout.view_otc_product_item);
    }

    @Override
    protected void onTableShown(TableData data) {
        ta.setAllData(data);
        pageCount = Math.max(1, (data.rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        showPage(0);
    }

    private void showPage(int index) {
        pageIndex = index;
        pageListener.onPageChanged(pageIndex, pageCount);
        pageText.setText((pageIndex + 1) + "/" + pageCount);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.otc_page_prev && pageIndex > 0) {
            showPage(pageIndex - 1);
        } else if (v.getId() == R.id.otc_page_next && pageIndex < pageCount - 1) {
            showPage(pageIndex + 1);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TableData product = new TableData();
        product.columns = ta.tableData.columns;
        product.rows.add(ta.tableData.getRow(position));
        OtcRequests.sendRequestWithParam(3643, new RuntimeParam(6, product));
    }

    public static int[] getGridColumns(OTCCPLB page) {
        return gridColumns;
    }
}
