package com.evtanix.android.weituo.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.component.ColumnDragableListView;
import com.evtanix.android.component.DragableListViewItemExtWeiTuo;
import com.evtanix.optimize.ChicangHeaderModel;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.HeaderUpdateTask;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.GuangzhouChicangNoFundInfoToast;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.GuangzhouChicangRefreshClickListener;
import com.evtanix.optimize.ShowInfoDialogTask;
import com.evtanix.optimize.SimpleListAdapter;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 持仓 in the Guangzhou layout (page_weituo_chicang_list_guangzhou): the capital of the account
 * (2605/1807) above the holdings as a dragable table (2605/1808). The refresh button asks for both
 * again; a tap on a holding opens the sell page (2604) with the stock. A server message is shown
 * in a dialog, after which the holdings are asked for again.
 */
public class WeituoChicangListGuangzhou extends WeituoTablePage {

    public static final int FRAME = 2605;
    public static final int PAGE_CAPITAL = 1807;
    public static final int PAGE_HOLDINGS = 1808;

    /** name, code, shares, cost, price, profit, profit %, value */
    private static final int[] COLUMN_IDS = {2103, 2102, 2125, 2147, 3616, 2117, 2121, 2122};
    /** total assets, available, market value, floating profit */
    private static final int[] CAPITAL_IDS = {36628, 36625, 36626, 36629};

    private TextView capitalView;

    public WeituoChicangListGuangzhou(Context context) {
        super(context);
    }

    public WeituoChicangListGuangzhou(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int[] getColumnIds(WeituoChicangListGuangzhou list) {
        return COLUMN_IDS;
    }

    public static String[] getColumnNames(WeituoChicangListGuangzhou list) {
        return list.getResources().getStringArray(R.array.chicang_guangzhou_headers);
    }

    /** The column ids of the header captions. */
    public static int[] getHeaderIds(WeituoChicangListGuangzhou list) {
        return COLUMN_IDS;
    }

    public static int getInstanceId(WeituoChicangListGuangzhou list) {
        return list.getInstanceId();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_HOLDINGS;
        capitalView = (TextView) findViewById(R.id.chicang_capital_text);
        Button refresh = (Button) findViewById(R.id.chicang_refresh_btn);
        refresh.setOnClickListener(new GuangzhouChicangRefreshClickListener(this));
        simpleListAdapter = new SimpleListAdapter(this);
        listview = (ColumnDragableListView) findViewById(R.id.dragable_listview);
        listview.setAdapter(simpleListAdapter);
        listview.setOnScrollListener(this);
        listview.setOnItemClickListener(this);
        listview.setDragableListViewTouchListener(this);
        header = (DragableListViewItemExtWeiTuo) findViewById(R.id.dragable_listview_header);
        header.setSortable(false);
        header.setMhandler(uiHandler);
        ChicangHeaderModel empty = new ChicangHeaderModel(this);
        model = empty;
        post(new HeaderUpdateTask(this, empty, getColumnNames(this)));
    }

    /** Asks for the capital and the holdings again. */
    public void requestRefresh() {
        request0(FRAME, PAGE_CAPITAL, "");
        request0(FRAME, PAGE_HOLDINGS, "");
    }

    @Override
    public void request() {
        requestRefresh();
    }

    @Override
    public void handleTableDataReply(FundResponse table) {
        if (table.getPageId() == PAGE_CAPITAL) {
            showCapital(table);
        } else {
            handleTableDataReply(table, new ChicangHeaderModel(this));
        }
    }

    private void showCapital(FundResponse table) {
        if (table.getCount() <= 0) {
            post(new GuangzhouChicangNoFundInfoToast(this));
            return;
        }
        String[] labels = getResources().getStringArray(R.array.chicang_guangzhou_capital_labels);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < CAPITAL_IDS.length; i++) {
            String[] values = table.getStringArray(CAPITAL_IDS[i]);
            if (values == null || values.length == 0) {
                continue;
            }
            if (text.length() > 0) {
                text.append("  ");
            }
            text.append(labels[i]).append(':').append(values[0]);
        }
        capitalView.setText(text.toString());
    }

    @Override
    public void handleTextDataReply(MessageResponse message) {
        post(new ShowInfoDialogTask(this, message.getName(), message.getUrl()));
    }

    /** A tap on a holding: the sell page with the stock. */
    @Override
    public void notifyItemClick(int position) {
        int row = position - model.startRow;
        String code = model.getValue(row, 2102);
        if (code != null) {
            WeiTuoChicangStockList.gotoTradePage(null, 2604, code, model.getValue(row, 2103),
                    model.getValue(row, 2171));
        }
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setTitle(getResources().getString(R.string.chicang_guangzhou_title));
        return state;
    }
}
