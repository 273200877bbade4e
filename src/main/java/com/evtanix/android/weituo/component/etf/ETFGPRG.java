package com.evtanix.android.weituo.component.etf;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evtanix.android.view.base.WeiTuoColumnDragableView;
import com.evtanix.optimize.EtfGprgCallback;
import com.evtanix.optimize.PageRequestCallback;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The stocks of an ETF stock subscription (网下股票认购), shown under the subscription form: the
 * account's stocks given for the ETF (page 22334 of frame 3661, the ETF code in 36676) in a table.
 */
public class ETFGPRG extends LinearLayout {

    public static final int FRAME = 3661;

    private WeiTuoColumnDragableView table;
    private final PageRequestCallback pages = new EtfGprgCallback(this);

    public ETFGPRG(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        table = (WeiTuoColumnDragableView) findViewById(R.id.etf_gprg_table);
    }

    /** Asks for the stocks of the subscription. */
    public void request(int pageId, String text) {
        pages.clearList();
        pages.requestPage(pageId, text);
    }

    /** The form was emptied: so is the table. */
    public void reset() {
        pages.clearList();
    }

    public void clearListViewData() {
        if (table.simpleListAdapter != null) {
            table.simpleListAdapter.clearData();
            table.simpleListAdapter.notifyDataSetChanged();
        }
    }

    public void request0(int subId, String data) {
        table.request0(FRAME, subId, data);
    }

    public void onRemove() {
        table.onRemove();
    }

    public static ETFGPRG getComponent(ETFGPRG gprg) {
        return gprg;
    }
}
