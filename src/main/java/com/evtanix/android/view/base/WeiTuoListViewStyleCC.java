package com.evtanix.android.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.evtanix.optimize.ResultListAdapter;
import com.evtanix.optimize.SortableListAdapter;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Holdings list ("CC" style) embedded in a trading page: a list of the account's positions, one
 * row per holding, columns {@link #dataId} shown in the views result0, result1, ... of the row.
 * The hosting page sends the query with {@link #request0(int, int, String)}.
 */
public class WeiTuoListViewStyleCC extends MTabLinearLayout {

    /** 证券名称, 证券代码, 股票余额, 可用余额, 成本价, 当前价, 参考市值, 参考盈亏 */
    public static final int[] dataId = { 2103, 2102, 2117, 2121, 2122, 2124, 2125, 2147 };

    public WeiTuoListViewStyleCC(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        // The hosting page gives frame and page with each request.
    }

    @Override
    public SortableListAdapter createAdapter(Context context) {
        return new ResultListAdapter(this, context, R.layout.view_chicang_stock_list_item);
    }

    public ListView getListView() {
        return listView;
    }
}
