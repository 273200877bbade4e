package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.evtanix.optimize.DqhtcHandler;
import com.evtanix.optimize.DqhtcHideContentTask;
import com.evtanix.optimize.DqhtcItem;
import com.evtanix.optimize.DqhtcItemAdapter;
import com.evtanix.optimize.DqhtcNotifyAdapterTask;
import com.evtanix.optimize.DqhtcResultTask;
import com.evtanix.optimize.DqhtcShowContentTask;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.Response;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 我的合约: the open pledge-loan contracts as a list (contract no, stock, due date, amount due;
 * 2601/21521). A tap on a contract number opens its detail page (frame 3441 with the contract).
 */
public class WeituoMicroloanDqhtC extends MicroLoanPage {

    private static final int PAGE_CONTRACTS = 21521;

    private DqhtcItem[] items;
    private DqhtcItemAdapter adapter;
    private Handler handler;
    private View contentView;
    private View emptyView;

    public WeituoMicroloanDqhtC(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        contentView = findViewById(R.id.microloan_dqhtc_content);
        emptyView = findViewById(R.id.microloan_dqhtc_empty);
        handler = new DqhtcHandler(this);
        adapter = new DqhtcItemAdapter(this, null);
        ((ListView) findViewById(R.id.microloan_dqhtc_list)).setAdapter(adapter);
    }

    public static DqhtcItem[] getItems(WeituoMicroloanDqhtC page) {
        return page.items;
    }

    public static BaseAdapter getAdapter(WeituoMicroloanDqhtC page) {
        return page.adapter;
    }

    public static Handler getHandler(WeituoMicroloanDqhtC page) {
        return page.handler;
    }

    public static View getContentView(WeituoMicroloanDqhtC page) {
        return page.contentView;
    }

    public static View getEmptyView(WeituoMicroloanDqhtC page) {
        return page.emptyView;
    }

    /** Turns the contracts of a reply into the list; with none, the empty note shows. */
    public static void handleResponse(WeituoMicroloanDqhtC page, FundResponse reply) {
        int rows = Math.max(reply.getCount(), 0);
        DqhtcItem[] list = new DqhtcItem[rows];
        String[] contractNos = reply.getStringArray(36800);
        String[] codes = reply.getStringArray(2102);
        String[] names = reply.getStringArray(2103);
        String[] dueDates = reply.getStringArray(36803);
        String[] amountsDue = reply.getStringArray(36810);
        for (int i = 0; i < rows; i++) {
            DqhtcItem item = new DqhtcItem();
            item.contractNo = cell(contractNos, i);
            item.stockCode = cell(codes, i);
            item.stockName = cell(names, i);
            item.repayDate = cell(dueDates, i);
            item.repayAmount = cell(amountsDue, i);
            list[i] = item;
        }
        page.items = list;
        page.post(rows == 0 ? new DqhtcHideContentTask(page) : new DqhtcShowContentTask(page));
        page.post(new DqhtcNotifyAdapterTask(page));
    }

    private static String cell(String[] column, int row) {
        return column != null && row < column.length ? column[row] : "";
    }

    /** Shows the text of a reply. */
    public static void showResultMessage(WeituoMicroloanDqhtC page, String text) {
        page.showRetMsgDialog(text);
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
        request0(FRAME_TRADE, PAGE_CONTRACTS, "");
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            handler.sendMessage(handler.obtainMessage(1, response));
        } else if (response instanceof MessageResponse) {
            post(new DqhtcResultTask(this, (MessageResponse) response));
        }
    }
}
