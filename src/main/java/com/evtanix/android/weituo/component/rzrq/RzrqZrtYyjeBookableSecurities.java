package com.evtanix.android.weituo.component.rzrq;

import android.content.Context;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.evtanix.optimize.BookableSecuritiesAdapterRefresher;
import com.evtanix.optimize.BookableSecuritiesHandler;
import com.evtanix.optimize.BookableSecuritiesListHeaderUpdater;
import com.evtanix.optimize.BookableSecuritiesListModel;
import com.evtanix.optimize.BookableSecuritiesLoginFirstToast;
import com.evtanix.optimize.BookableSecuritiesMessageToast;
import com.evtanix.optimize.BookableSecuritiesNoMatchToast;
import com.evtanix.optimize.BookableSecuritiesNoRecordToast;
import com.evtanix.optimize.BookableSecuritiesTextWatcher;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.Response;

/**
 * 转融通可预约证券: the securities that can be booked for refinancing, with the shares left and the
 * term (3045/20726, reqctrl 5100 with 2102 code). When the whole list fits in one reply a full code
 * filters the rows shown (query type 1); otherwise the code is asked from the server (type 0).
 */
public class RzrqZrtYyjeBookableSecurities extends RzrqCodeListPage {

    public static final int FRAME_ZRT = 3045;
    public static final int PAGE_BOOKABLE = 20726;

    /** Code, name, shares bookable, term (days), fee rate. */
    private static final int[] COLUMN_IDS = {2102, 2103, 36692, 36693, 36690};

    /** 0: a code is asked from the server; 1: the rows loaded are filtered. */
    private int queryType;
    /** True while a code narrows the list (emptying the field then shows all). */
    private boolean clearRequested;
    private String filterCode = "";
    /** All the rows of the last whole-list reply (query type 1 filters them). */
    private FundResponse fullList;
    private String tipMessage = "";

    public RzrqZrtYyjeBookableSecurities(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME_ZRT;
        PAGE_ID = PAGE_BOOKABLE;
    }

    @Override
    protected Handler createHandler() {
        return new BookableSecuritiesHandler(this, null);
    }

    @Override
    protected TextWatcher createCodeWatcher() {
        return new BookableSecuritiesTextWatcher(this);
    }

    @Override
    public void request() {
        if (!isCreditLoggedIn()) {
            post(new BookableSecuritiesLoginFirstToast(this));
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
            final FundResponse reply = (FundResponse) response;
            post(new Runnable() {
                @Override
                public void run() {
                    showList(reply);
                }
            });
        } else if (response instanceof MessageResponse) {
            tipMessage = ((MessageResponse) response).getUrl();
            post(new BookableSecuritiesMessageToast(this));
        }
    }

    private void showList(FundResponse reply) {
        boolean whole = !listFiltered;
        if (whole) {
            fullList = reply;
            // a list that came whole can be filtered here from now on
            queryType = reply.getCount() < ROW_COUNT ? 1 : 0;
        }
        BookableSecuritiesListModel list = new BookableSecuritiesListModel(this);
        fillModel(list, reply);
        if (listFiltered && queryType == 1) {
            keepRowsOf(list, filterCode);
        }
        post(new BookableSecuritiesListHeaderUpdater(this, list, list.names));
        if (list.rowCount == 0) {
            post(listFiltered ? new BookableSecuritiesNoMatchToast(this) : new BookableSecuritiesNoRecordToast(this));
        }
    }

    /** Keeps the rows of the code (query type 1). */
    private void keepRowsOf(BookableSecuritiesListModel list, String code) {
        int n = 0;
        for (int r = 0; r < list.rowCount; r++) {
            if (code.equals(list.getValue(r, 2102))) {
                list.data[n] = list.data[r];
                list.dataColor[n] = list.dataColor[r];
                n++;
            }
        }
        list.rowCount = n;
        list.totalSize = n;
        simpleListAdapter.notifyDataSetChanged();
    }

    public static void setPreviousText(RzrqZrtYyjeBookableSecurities page, String text) {
        page.previousText = text;
    }

    public static EditText getCodeEdit(RzrqZrtYyjeBookableSecurities page) {
        return page.codeInput;
    }

    public static void setCodeChanged(RzrqZrtYyjeBookableSecurities page, boolean changed) {
        page.codeIncomplete = changed;
    }

    public static boolean isClearRequested(RzrqZrtYyjeBookableSecurities page) {
        return page.clearRequested;
    }

    public static void setClearRequested(RzrqZrtYyjeBookableSecurities page, boolean requested) {
        page.clearRequested = requested;
    }

    public static boolean isInputEnabled(RzrqZrtYyjeBookableSecurities page) {
        return page.inputEnabled;
    }

    public static void setInputEnabled(RzrqZrtYyjeBookableSecurities page, boolean enabled) {
        page.inputEnabled = enabled;
    }

    /** The field was emptied: the rows of the code go. */
    public static void clearList(RzrqZrtYyjeBookableSecurities page) {
        page.listFiltered = false;
        page.clearTable();
    }

    public static int getQueryType(RzrqZrtYyjeBookableSecurities page) {
        return page.queryType;
    }

    /** Query type 0: the code asked from the server ("" asks for all again). */
    public static void setQueryCode(RzrqZrtYyjeBookableSecurities page, String code) {
        page.stockCode = code;
        if ("".equals(code) && isCreditLoggedIn()) {
            page.sendListQuery("");
        }
    }

    /** Query type 1: the code the loaded rows are filtered by ("" shows them all again). */
    public static void setFilterCode(RzrqZrtYyjeBookableSecurities page, String code) {
        page.filterCode = code;
        if ("".equals(code) && page.fullList != null) {
            page.showList(page.fullList);
        }
    }

    public static void setCurrentCode(RzrqZrtYyjeBookableSecurities page, String code) {
        page.stockCode = code;
    }

    /** Asks the handler (message what) to query the code. */
    public static void requestQuery(RzrqZrtYyjeBookableSecurities page, String code, int what) {
        page.postCode(code, what);
    }

    /** Shows the rows of a code: filtered here (type 1) or asked from the server (type 0). */
    public static void queryByCode(RzrqZrtYyjeBookableSecurities page, String code) {
        page.clearRequested = true;
        page.hideSoftKeyboard(page.codeInput);
        if (page.queryType == 1 && page.fullList != null) {
            page.filterCode = code;
            page.listFiltered = true;
            page.showList(page.fullList);
            page.post(new BookableSecuritiesAdapterRefresher(page));
        } else {
            page.queryCode(code);
        }
    }

    public static View getFocusView(RzrqZrtYyjeBookableSecurities page) {
        return page.focusView();
    }

    public static String getTipMessage(RzrqZrtYyjeBookableSecurities page) {
        return page.tipMessage;
    }

    public static int[] getColumnIds(RzrqZrtYyjeBookableSecurities page) {
        return COLUMN_IDS;
    }

    /** The column ids of the header captions. */
    public static int[] getHeaderData(RzrqZrtYyjeBookableSecurities page) {
        return COLUMN_IDS;
    }
}
