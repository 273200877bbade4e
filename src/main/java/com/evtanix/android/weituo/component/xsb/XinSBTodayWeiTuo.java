package com.evtanix.android.weituo.component.xsb;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.evtanix.android.weituo.component.WeituoQueryTablePage;
import com.evtanix.optimize.BaseListModel;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.XinSBTodayRefreshClickListener;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 新三板 当日委托 (page_weituo_xinsb_dangri_weituo): today's NEEQ orders (2610/20109): 2140 time,
 * 36640 kind, 2102 code, 2103 name, 2127 price, 2126 amount, 2128 done, 2219 seat, 36615
 * agreement number, 2105 state, 2135 order number. The refresh button loads them again.
 */
public class XinSBTodayWeiTuo extends WeituoQueryTablePage {

    public static final int FRAME = 2610;
    public static final int PAGE = 20109;

    private static final int[] COLUMN_IDS = {2140, 36640, 2102, 2103, 2127, 2126, 2128, 2219, 36615, 2105, 2135};
    private static final String[] COLUMN_NAMES = {"委托时间", "委托类别", "证券代码", "证券名称", "委托价格", "委托数量",
        "成交数量", "对方席位", "约定号", "状态", "合同编号"};

    public XinSBTodayWeiTuo(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME;
        PAGE_ID = PAGE;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.xinsb_refresh_btn).setOnClickListener(new XinSBTodayRefreshClickListener(this));
    }

    /** Loads today's orders again. */
    public void refreshRequest() {
        request();
    }

    @Override
    protected Handler createHandler() {
        return null;
    }

    @Override
    protected void handleTable(FundResponse reply) {
        BaseListModel columns = new BaseListModel(this);
        columns.ids = COLUMN_IDS;
        columns.names = COLUMN_NAMES;
        fillModel(columns, reply);
        header.setModel(columns);
        header.setValues(COLUMN_NAMES, COLUMN_IDS);
        listview.setListHeader(header);
        simpleListAdapter.notifyDataSetChanged();
        if (columns.rowCount == 0) {
            ToastMaker.makeText(getContext(), getResources().getString(R.string.no_record_return), 4000, 0).show();
        }
    }
}
