package com.evtanix.android.weituo.component.otc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.SortableListAdapter;
import com.evtanix.optimize.TableData;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Base of the OTC list pages (products, holdings, orders, deals): a list R.id.otc_list whose
 * adapter {@link #ta} shows the rows of the page's table replies, and R.id.otc_empty shown when
 * there are none.
 */
public abstract class OtcListPage<A extends SortableListAdapter> extends OtcPage {

    /** The adapter of the list: the rows of the last table reply. */
    public A ta;
    protected ListView list;
    private View empty;

    public OtcListPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        list = (ListView) findViewById(R.id.otc_list);
        empty = findViewById(R.id.otc_empty);
        ta = createAdapter();
        list.setAdapter(ta);
    }

    /** The page's adapter. */
    protected abstract A createAdapter();

    @Override
    public void handleTableDataReply(FundResponse reply) {
        TableData data = toTableData(reply);
        ta.setTableData(data);
        ta.setItems(data.rows);
        if (empty != null) {
            empty.setVisibility(data.rows.isEmpty() ? View.VISIBLE : View.GONE);
        }
        onTableShown(data);
    }

    /** A new table is shown. */
    protected void onTableShown(TableData data) {
    }
}
