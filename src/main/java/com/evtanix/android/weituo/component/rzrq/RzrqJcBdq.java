package com.evtanix.android.weituo.component.rzrq;

import android.content.Context;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.JcBdqCodeWatcher;
import com.evtanix.optimize.JcBdqErrorToast;
import com.evtanix.optimize.JcBdqListModel;
import com.evtanix.optimize.JcBdqLoginToast;
import com.evtanix.optimize.JcBdqNoRecordToast;
import com.evtanix.optimize.JcBdqRefreshTask;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.Response;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 标的券查询: the target securities of margin trading with their margin ratios, collateral rate
 * and the shares left to lend (2604/20130, reqctrl 5100 with 2102 code or empty for all). A full
 * code shows that security; emptying the field shows the whole list again. The count of rows
 * shown is in R.id.rzrq_record_text.
 */
public class RzrqJcBdq extends RzrqCodeListPage {

    public static final int PAGE_QUERY = 20130;

    private TextView recordText;

    public RzrqJcBdq(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = PAGE_QUERY;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        recordText = (TextView) findViewById(R.id.rzrq_record_text);
    }

    @Override
    protected Handler createHandler() {
        return null;
    }

    @Override
    protected TextWatcher createCodeWatcher() {
        return new JcBdqCodeWatcher(this);
    }

    @Override
    public void request() {
        if (!isCreditLoggedIn()) {
            post(new JcBdqLoginToast(this));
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
            errorMessage = ((MessageResponse) response).getUrl();
            post(new JcBdqErrorToast(this));
        }
    }

    private void showList(FundResponse reply) {
        JcBdqListModel list = new JcBdqListModel(this);
        fillModel(list, reply);
        new JcBdqRefreshTask(this, list, list.names).run();
        if (list.rowCount <= 0) {
            post(new JcBdqNoRecordToast(this));
        }
        if (recordText != null) {
            recordText.setText(listFiltered || list.rowCount > 0 ? "共" + list.rowCount + "条记录" : "");
        }
    }

    public static void setTextBeforeChange(RzrqJcBdq page, String text) {
        page.previousText = text;
    }

    public static EditText getCodeEditText(RzrqJcBdq page) {
        return page.codeInput;
    }

    public static void setWaitingForCode(RzrqJcBdq page, boolean waiting) {
        page.codeIncomplete = waiting;
    }

    /** True while the list shows one security. */
    public static boolean hasStockData(RzrqJcBdq page) {
        return page.listFiltered;
    }

    public static void setHasStockData(RzrqJcBdq page, boolean has) {
        page.listFiltered = has;
    }

    public static boolean isCodeWatchEnabled(RzrqJcBdq page) {
        return page.inputEnabled;
    }

    public static void setCodeWatchEnabled(RzrqJcBdq page, boolean enabled) {
        page.inputEnabled = enabled;
    }

    /** The field was emptied: the whole list again. */
    public static void resetStockData(RzrqJcBdq page) {
        page.stockCode = null;
        page.clearTable();
        if (isCreditLoggedIn()) {
            page.sendListQuery("");
        }
    }

    public static void setRecordText(RzrqJcBdq page, String text) {
        if (page.recordText != null) {
            page.recordText.setText(text);
        }
    }

    public static void setRequestedCode(RzrqJcBdq page, String code) {
        page.stockCode = code;
    }

    /** Asks for the rows of the code (what: the message of a handler; this page queries at once). */
    public static void requestStockData(RzrqJcBdq page, String code, int what) {
        page.postCode(code, what);
    }

    public static View getFocusView(RzrqJcBdq page) {
        return page.focusView();
    }

    public static String getErrorMessage(RzrqJcBdq page) {
        return page.errorMessage;
    }

    /** The column ids of the header captions. */
    public static int[] getHeaderIds(RzrqJcBdq page) {
        return page.model == null ? null : page.model.ids;
    }
}
