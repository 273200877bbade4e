package com.evtanix.android.weituo.component.rzrq;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.FinancingMarkHandler;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.FinancingMarkLoginFirstToastRunnable;
import com.evtanix.optimize.MarkDataRunnable;
import com.evtanix.optimize.MarkEndDateSetListener;
import com.evtanix.optimize.MarkStartDateSetListener;
import com.evtanix.optimize.MarkTextWatcher;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ShowErrorRunnable;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Calendar;

/**
 * One page for three lists of the credit account that a code narrows (reqctrl 5100 with 2102
 * code, 36694 first row, 36695 row count): 融券券源查询 (the shares the broker can lend, 2604/20125,
 * the default), 资金流水查询 (the cash flows between two dates, 2604/20126; the dates are set on the
 * server's form first, 36633/36634) and 实时合约流水 (today's changes of the debt contracts,
 * 2604/20127). Which one is chosen by the frame the page is opened as (runtime parameter type 5).
 */
public class RzrqFinancingMark extends RzrqCodeListPage {

    public static final int PAGE_SHORT_SOURCE = 20125;
    public static final int PAGE_FUND_FLOW = 20126;
    public static final int PAGE_CONTRACT_FLOW = 20127;
    /** The frames of the fund-flow and contract-flow lists (the default is the short sources). */
    public static final int FRAME_FUND_FLOW = 2675;
    public static final int FRAME_CONTRACT_FLOW = 2676;

    private static final int WHAT_TITLE = 1;
    private static final int WHAT_QUERY = 2;

    private TextView titleView;
    private LinearLayout markContainer;
    private LinearLayout queryContainer;
    private TextView startDateView;
    private TextView endDateView;
    private String startDate;
    private String endDate;
    private long startMillis;
    private long endMillis;
    private int[] colors;
    private boolean customTitle;

    public RzrqFinancingMark(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = PAGE_SHORT_SOURCE;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.rzrq_query_title);
        customTitle = titleView != null && titleView.getText().length() > 0;
        markContainer = (LinearLayout) findViewById(R.id.rzrq_mark_container);
        queryContainer = (LinearLayout) findViewById(R.id.rzrq_date_container);
        startDateView = (TextView) findViewById(R.id.rzrq_start_date);
        endDateView = (TextView) findViewById(R.id.rzrq_end_date);
        Calendar end = RzrqDates.daysFromToday(0);
        Calendar begin = RzrqDates.daysFromToday(-30);
        endDate = RzrqDates.display(end);
        endMillis = end.getTimeInMillis();
        startDate = RzrqDates.display(begin);
        startMillis = begin.getTimeInMillis();
        if (startDateView != null) {
            startDateView.setText(startDate);
            startDateView.setOnClickListener(new DateClick(true));
            endDateView.setText(endDate);
            endDateView.setOnClickListener(new DateClick(false));
        }
        View query = findViewById(R.id.rzrq_query_button);
        if (query != null) {
            query.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    request();
                }
            });
        }
        handler.sendEmptyMessage(WHAT_TITLE);
    }

    @Override
    protected Handler createHandler() {
        return new FinancingMarkHandler(this, null);
    }

    @Override
    protected TextWatcher createCodeWatcher() {
        return new MarkTextWatcher(this);
    }

    /** The list is chosen by the frame the page is opened as. */
    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 5 && param.getValue() instanceof Integer) {
            int frame = (Integer) param.getValue();
            int pageId = frame == FRAME_FUND_FLOW ? PAGE_FUND_FLOW
                    : frame == FRAME_CONTRACT_FLOW ? PAGE_CONTRACT_FLOW : PAGE_SHORT_SOURCE;
            if (pageId != PAGE_ID) {
                PAGE_ID = pageId;
                handler.sendEmptyMessage(WHAT_TITLE);
                request();
            }
        }
    }

    @Override
    public void request() {
        if (!isCreditLoggedIn()) {
            post(new FinancingMarkLoginFirstToastRunnable(this));
            return;
        }
        if (isFundFlowQuery(this) && startMillis > endMillis) {
            errorMessage = "开始日期不能晚于结束日期";
            post(new ShowErrorRunnable(this));
            return;
        }
        String code = codeInput.getText().toString().trim();
        handler.sendMessage(handler.obtainMessage(WHAT_QUERY, code.length() == 6 ? code : ""));
    }

    @Override
    protected void sendListQuery(String code) {
        handler.sendMessage(handler.obtainMessage(WHAT_QUERY, code));
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            post(new MarkDataRunnable(this, (FundResponse) response));
        } else if (response instanceof MessageResponse) {
            errorMessage = ((MessageResponse) response).getUrl();
            post(new ShowErrorRunnable(this));
        }
    }

    private final class DateClick implements View.OnClickListener {
        private final boolean start;

        DateClick(boolean start) {
            this.start = start;
        }

        @Override
        public void onClick(View v) {
            DatePickerDialog.OnDateSetListener listener = start ? new MarkStartDateSetListener(RzrqFinancingMark.this)
                    : new MarkEndDateSetListener(RzrqFinancingMark.this);
            RzrqDates.pick(getContext(), start ? startDate : endDate, listener);
        }
    }

    public static boolean isFundFlowQuery(RzrqFinancingMark page) {
        return page.PAGE_ID == PAGE_FUND_FLOW;
    }

    public static boolean isRealtimeContractFlow(RzrqFinancingMark page) {
        return page.PAGE_ID == PAGE_CONTRACT_FLOW;
    }

    public static boolean hasCustomTitle(RzrqFinancingMark page) {
        return page.customTitle;
    }

    public static TextView getTitleView(RzrqFinancingMark page) {
        return page.titleView;
    }

    public static LinearLayout getMarkContainer(RzrqFinancingMark page) {
        return page.markContainer;
    }

    public static LinearLayout getQueryContainer(RzrqFinancingMark page) {
        return page.queryContainer;
    }

    /** Before a fund-flow query the dates go to the server's form of the list. */
    public static void prepareMarkRequest(RzrqFinancingMark page) {
        if (isFundFlowQuery(page)) {
            RequestDispatcher.sendRequestDefault(page.FRAME_ID, page.PAGE_ID, page.getInstanceId(),
                    "reqtype=262144\n" + RzrqDates.rangeText(RzrqDates.toRequest(page.startDate), RzrqDates.toRequest(page.endDate)));
        }
        page.listFiltered = page.codeInput.getText().length() == 6;
    }

    /** While a list is asked for, the code field gives up the focus (the keyboard closes). */
    public static void setFocusBlocked(RzrqFinancingMark page, boolean blocked) {
        if (blocked) {
            page.codeInput.clearFocus();
        }
    }

    public static int getPageId(RzrqFinancingMark page) {
        return page.PAGE_ID;
    }

    public static int getRequestId(RzrqFinancingMark page) {
        return page.PAGE_ID;
    }

    public static EditText getMarkEdit(RzrqFinancingMark page) {
        return page.codeInput;
    }

    public static EditText getInputView(RzrqFinancingMark page) {
        return page.codeInput;
    }

    /** The page puts a code into the field: the watcher queries it like a typed one. */
    public static void setMarkRefreshing(RzrqFinancingMark page, boolean refreshing) {
        page.inputEnabled = refreshing;
    }

    public static String getErrorMessage(RzrqFinancingMark page) {
        return page.errorMessage;
    }

    public static View getFocusView(RzrqFinancingMark page) {
        return page.focusView();
    }

    /** True while the list shows the rows of one code. */
    public static boolean isQueryPending(RzrqFinancingMark page) {
        return page.listFiltered;
    }

    public static void setQueryPending(RzrqFinancingMark page, boolean pending) {
        page.listFiltered = pending;
    }

    public static boolean isReady(RzrqFinancingMark page) {
        return page.inputEnabled;
    }

    public static void setReady(RzrqFinancingMark page, boolean ready) {
        page.inputEnabled = ready;
    }

    public static void resetData(RzrqFinancingMark page) {
        page.stockCode = null;
        page.clearTable();
    }

    public static void setEditing(RzrqFinancingMark page, boolean editing) {
        page.codeIncomplete = editing;
    }

    public static void setSavedCode(RzrqFinancingMark page, String code) {
        page.stockCode = code;
    }

    /** Asks the handler (message what) for the rows of the code. */
    public static void requestDetail(RzrqFinancingMark page, String code, int what) {
        page.hideSoftKeyboard(page.codeInput);
        page.handler.sendMessage(page.handler.obtainMessage(what, code));
    }

    public static void setPreviousText(RzrqFinancingMark page, String text) {
        page.previousText = text;
    }

    /** A picked date as shown: yyyy-MM-dd (month 0-based as the picker gives it). */
    public static String formatDate(RzrqFinancingMark page, int year, int month, int day) {
        return RzrqDates.display(year, month, day);
    }

    public static long toMillis(RzrqFinancingMark page, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static void setStartDate(RzrqFinancingMark page, String date) {
        page.startDate = date;
    }

    public static void setEndDate(RzrqFinancingMark page, String date) {
        page.endDate = date;
    }

    public static String getStartDate(RzrqFinancingMark page) {
        return page.startDate;
    }

    public static String getEndDate(RzrqFinancingMark page) {
        return page.endDate;
    }

    public static void setStartMillis(RzrqFinancingMark page, long millis) {
        page.startMillis = millis;
    }

    public static void setEndMillis(RzrqFinancingMark page, long millis) {
        page.endMillis = millis;
    }

    public static TextView getStartDateView(RzrqFinancingMark page) {
        return page.startDateView;
    }

    public static TextView getEndDateView(RzrqFinancingMark page) {
        return page.endDateView;
    }

    public static void setColors(RzrqFinancingMark page, int[] colors) {
        page.colors = colors;
    }

    public static int[] getColors(RzrqFinancingMark page) {
        return page.colors;
    }

    /** The columns of the model before a reply names its own (none: the reply's). */
    public static int[] getDataIds(RzrqFinancingMark page) {
        return null;
    }

    public static String[] getDataHeaders(RzrqFinancingMark page) {
        return null;
    }
}
