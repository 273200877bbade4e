package com.evtanix.android.weituo.component.rzrq;

import android.content.Context;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.evtanix.optimize.DbpNoDataRunnable;
import com.evtanix.optimize.DbpQueryTextWatcher;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.RzrqDbpQueryHandler;
import com.evtanix.optimize.RzrqDbpQueryLoginToast;
import com.evtanix.optimize.RzrqDbpQueryModel;
import com.evtanix.optimize.StockInfo;

/**
 * 担保品查询: the securities the broker takes as collateral with their conversion rates
 * (2604/1991, reqctrl 5100, 2102 code or empty for all, 36694 first row, 36695 row count). A full
 * code narrows the list to that security; emptying the field shows all again.
 */
public class RzrqDbpQuery extends RzrqCodeListPage {

    public static final int PAGE_QUERY = 1991;

    private static final int WHAT_TEXT = 2;
    private static final int WHAT_SET_CODE = 6;
    private static final int WHAT_TABLE = 7;

    /** True while the page resets the field from a code given to it. */
    private boolean resetFlag;
    /** True when the last change of the field reloaded the whole list. */
    private boolean listReloaded;

    public RzrqDbpQuery(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = PAGE_QUERY;
    }

    @Override
    protected Handler createHandler() {
        return new RzrqDbpQueryHandler(this);
    }

    @Override
    protected TextWatcher createCodeWatcher() {
        return new DbpQueryTextWatcher(this);
    }

    @Override
    public void request() {
        if (!isCreditLoggedIn()) {
            post(new RzrqDbpQueryLoginToast(this));
            return;
        }
        super.request();
    }

    @Override
    protected void sendListQuery(String code) {
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_ID, getInstanceId(), listQueryText(code, 3));
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            handler.sendMessage(handler.obtainMessage(WHAT_TABLE, response));
        } else if (response instanceof MessageResponse) {
            handler.sendMessage(handler.obtainMessage(WHAT_TEXT, response));
        }
    }

    /** A code given to the page (the stock of the order page that opened it) is queried at once. */
    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValue() instanceof StockInfo) {
            StockInfo stock = (StockInfo) param.getValue();
            if (stock.stockCode != null) {
                handler.sendMessage(handler.obtainMessage(WHAT_SET_CODE, stock.stockCode));
            }
        }
    }

    public static void setBeforeText(RzrqDbpQuery page, String text) {
        page.previousText = text;
    }

    public static EditText getStockCodeInput(RzrqDbpQuery page) {
        return page.codeInput;
    }

    public static EditText getStockCodeEdit(RzrqDbpQuery page) {
        return page.codeInput;
    }

    public static void setCodeIncomplete(RzrqDbpQuery page, boolean incomplete) {
        page.codeIncomplete = incomplete;
    }

    /** Set when the page puts a code into the field itself: the watcher queries it. */
    public static void setNeedRequest(RzrqDbpQuery page, boolean need) {
        page.codeIncomplete = need;
        page.inputEnabled = true;
    }

    public static boolean isListFiltered(RzrqDbpQuery page) {
        return page.listFiltered;
    }

    public static void setListFiltered(RzrqDbpQuery page, boolean filtered) {
        page.listFiltered = filtered;
    }

    public static boolean isQueryEnabled(RzrqDbpQuery page) {
        return page.inputEnabled;
    }

    public static void clearResult(RzrqDbpQuery page) {
        page.clearTable();
    }

    public static void setListReloaded(RzrqDbpQuery page, boolean reloaded) {
        page.listReloaded = reloaded;
    }

    public static void setResetFlag(RzrqDbpQuery page, boolean reset) {
        page.resetFlag = reset;
    }

    public static int getInstanceId(RzrqDbpQuery page) {
        return page.getInstanceId();
    }

    public static void setStockCode(RzrqDbpQuery page, String code) {
        page.stockCode = code;
    }

    /** Queries a code through the page's handler (message what). */
    public static void requestByCode(RzrqDbpQuery page, String code, int what) {
        page.postCode(code, what);
    }

    /** The handler's answer to {@link #requestByCode}: the list of that code. */
    public static void onStockCodeReceived(RzrqDbpQuery page, String code) {
        page.resetFlag = false;
        page.listReloaded = false;
        page.queryCode(code);
    }

    public static View getFocusView(RzrqDbpQuery page) {
        return page.focusView();
    }

    /** Shows a table reply; an empty one is reported. */
    public static void handleResult(RzrqDbpQuery page, FundResponse reply) {
        final RzrqDbpQueryModel result = new RzrqDbpQueryModel(page);
        page.fillModel(result, reply);
        if (page.header != null) {
            page.header.setModel(result);
            page.header.setValues(result.names, result.ids);
        }
        page.simpleListAdapter.notifyDataSetChanged();
        page.post(new DbpNoDataRunnable(page, result));
    }
}
