package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.WeituoBcxqAdapter;
import com.evtanix.optimize.WeituoBcxqHandler;
import com.evtanix.optimize.WeituoBcxqItem;
import com.evtanix.optimize.WeituoBcxqNotifyTask;
import com.evtanix.optimize.WeituoBcxqShowLoadingTask;
import com.evtanix.optimize.WeituoBcxqShowResultTask;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 补充质押明细: the shares added as pledge to the account's contracts (2601/21534), one card per
 * supplement; "loading" shows until the reply came.
 */
public class WeituoMicroloanBcxq extends MicroLoanPage {

    private static final int PAGE_SUPPLEMENTS = 21534;
    /** Labels of the card's lines: contract, product, stock name, code, shares, date. */
    private static final String[] LABELS = {"合同编号：", "借款产品：", "证券名称：", "证券代码：", "补充股数：", "补充日期："};

    private WeituoBcxqItem[] items;
    private WeituoBcxqAdapter adapter;
    private Handler handler;
    private View loadingView;
    private View resultView;

    public WeituoMicroloanBcxq(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        loadingView = findViewById(R.id.microloan_bcxq_loading);
        resultView = findViewById(R.id.microloan_bcxq_list);
        handler = new WeituoBcxqHandler(this);
        adapter = new WeituoBcxqAdapter(this, null);
        ((ListView) resultView).setAdapter(adapter);
    }

    public static String[] getLabels() {
        return LABELS;
    }

    public static WeituoBcxqItem[] getItems(WeituoMicroloanBcxq page) {
        return page.items;
    }

    public static BaseAdapter getAdapter(WeituoMicroloanBcxq page) {
        return page.adapter;
    }

    public static View getLoadingView(WeituoMicroloanBcxq page) {
        return page.loadingView;
    }

    public static View getResultView(WeituoMicroloanBcxq page) {
        return page.resultView;
    }

    /** Turns the supplements of a reply into cards. */
    public static void handleTableData(WeituoMicroloanBcxq page, FundResponse reply) {
        int rows = Math.max(reply.getCount(), 0);
        WeituoBcxqItem[] list = new WeituoBcxqItem[rows];
        for (int i = 0; i < rows; i++) {
            WeituoBcxqItem item = new WeituoBcxqItem(page);
            item.industry = cell(reply, 36800, i);
            item.productName = cell(reply, 36813, i);
            item.stockName = cell(reply, 2103, i);
            item.stockCode = cell(reply, 2102, i);
            item.holdingQty = cell(reply, 2126, i);
            item.holdingDate = cell(reply, 2139, i);
            list[i] = item;
        }
        page.items = list;
        page.post(new WeituoBcxqShowResultTask(page));
        page.post(new WeituoBcxqNotifyTask(page));
        if (rows == 0) {
            page.showAlter("您当前没有补充质押记录");
        }
    }

    private static String cell(FundResponse reply, int id, int row) {
        String[] column = reply.getStringArray(id);
        return column != null && row < column.length ? column[row] : "";
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void request() {
        if (!isTradeLoggedIn()) {
            handler.sendEmptyMessage(2);
            gotoTradeLogin();
            return;
        }
        post(new WeituoBcxqShowLoadingTask(this));
        request0(FRAME_TRADE, PAGE_SUPPLEMENTS, "");
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            handler.sendMessage(handler.obtainMessage(1, response));
        } else if (response instanceof MessageResponse) {
            handler.sendMessage(handler.obtainMessage(3, response));
        }
    }
}
