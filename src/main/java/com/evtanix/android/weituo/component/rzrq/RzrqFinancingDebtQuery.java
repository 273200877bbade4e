package com.evtanix.android.weituo.component.rzrq;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evtanix.optimize.FundChoiceClickListener;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageDialogRunnable;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.QueryEndDateSetListener;
import com.evtanix.optimize.QueryFundChoiceRunnable;
import com.evtanix.optimize.QueryHandler;
import com.evtanix.optimize.QueryStartDateSetListener;
import com.evtanix.optimize.Response;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Calendar;

/**
 * 负债汇总: the debts of the credit account summed per security for the debts opened between two
 * dates (2604/20142: 36633/36634 the dates, 2219 the kind: all, rz financing or rq lending). The
 * kind is picked from a list (R.id.rzrq_fund_choice), the default is the one of the layout's tag
 * ("rz" or "rq").
 */
public class RzrqFinancingDebtQuery extends RzrqTablePage {

    public static final int PAGE_SUMMARY = 20142;

    private static final String[] FUND_NAMES = {"全部负债", "融资负债", "融券负债"};
    private static final String[] FUND_KINDS = {"all", "rz", "rq"};

    private static final int WHAT_LOGIN = 1;
    private static final int WHAT_TABLE = 2;
    private static final int WHAT_TEXT = 3;

    private Handler handler;
    private TextView fundView;
    private TextView startDateView;
    private TextView endDateView;
    private String startDate;
    private String endDate;
    private long startMillis;
    private long endMillis;
    private int selectedIndex;
    private FundChoiceClickListener choiceListener;

    public RzrqFinancingDebtQuery(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = PAGE_SUMMARY;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        String kind = getTag() == null ? "all" : getTag().toString();
        for (int i = 0; i < FUND_KINDS.length; i++) {
            if (FUND_KINDS[i].equals(kind)) {
                selectedIndex = i;
            }
        }
        handler = new QueryHandler(this, null);
        choiceListener = new FundChoiceClickListener(this, selectedIndex);
        fundView = (TextView) findViewById(R.id.rzrq_fund_choice);
        fundView.setText(FUND_NAMES[selectedIndex]);
        fundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post(new QueryFundChoiceRunnable(RzrqFinancingDebtQuery.this));
            }
        });
        startDateView = (TextView) findViewById(R.id.rzrq_start_date);
        endDateView = (TextView) findViewById(R.id.rzrq_end_date);
        Calendar begin = RzrqDates.daysFromToday(-365);
        Calendar end = RzrqDates.daysFromToday(0);
        startDate = RzrqDates.display(begin);
        endDate = RzrqDates.display(end);
        startMillis = begin.getTimeInMillis();
        endMillis = end.getTimeInMillis();
        startDateView.setText(startDate);
        endDateView.setText(endDate);
        startDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RzrqDates.pick(getContext(), startDate, new QueryStartDateSetListener(RzrqFinancingDebtQuery.this));
            }
        });
        endDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RzrqDates.pick(getContext(), endDate, new QueryEndDateSetListener(RzrqFinancingDebtQuery.this));
            }
        });
        findViewById(R.id.rzrq_query_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request();
            }
        });
    }

    @Override
    public void request() {
        if (!checkCreditLogin(handler, WHAT_LOGIN)) {
            return;
        }
        if (startMillis > endMillis) {
            post(new MessageDialogRunnable(this, "提示", "开始日期不能晚于结束日期"));
            return;
        }
        request0("ctrlcount=3\nctrlid_0=36633\nctrlvalue_0=" + RzrqDates.toRequest(startDate)
                + "\nctrlid_1=36634\nctrlvalue_1=" + RzrqDates.toRequest(endDate)
                + "\nctrlid_2=2219\nctrlvalue_2=" + FUND_KINDS[selectedIndex]);
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            handler.sendMessage(handler.obtainMessage(WHAT_TABLE, response));
        } else if (response instanceof MessageResponse) {
            handler.sendMessage(handler.obtainMessage(WHAT_TEXT, response));
        }
    }

    public static void handleFunds(RzrqFinancingDebtQuery page, FundResponse reply) {
        com.evtanix.optimize.BaseListModel sums = new com.evtanix.optimize.BaseListModel(page);
        page.fillModel(sums, reply);
        if (page.header != null) {
            page.header.setModel(sums);
            page.header.setValues(sums.names, sums.ids);
        }
        page.simpleListAdapter.notifyDataSetChanged();
        if (sums.rowCount == 0) {
            page.post(new MessageDialogRunnable(page, "提示", page.getResources().getString(R.string.no_record_return)));
        }
    }

    public static void handleNews(RzrqFinancingDebtQuery page, MessageResponse reply) {
        page.post(new MessageDialogRunnable(page, reply.getName(), reply.getUrl()));
    }

    /** The kinds of debt to choose from. */
    public static String[] getFundNames() {
        return FUND_NAMES;
    }

    public static int getSelectedIndex(RzrqFinancingDebtQuery page) {
        return page.selectedIndex;
    }

    /** A kind picked: the summary of that kind. */
    public static void setSelectedIndex(RzrqFinancingDebtQuery page, int index) {
        page.selectedIndex = index;
        page.request();
    }

    public static FundChoiceClickListener getChoiceListener(RzrqFinancingDebtQuery page) {
        return page.choiceListener;
    }

    public static TextView getFundView(RzrqFinancingDebtQuery page) {
        return page.fundView;
    }

    public static String formatDate(RzrqFinancingDebtQuery page, int year, int month, int day) {
        return RzrqDates.display(year, month, day);
    }

    public static long toMillis(RzrqFinancingDebtQuery page, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static void setStartDate(RzrqFinancingDebtQuery page, String date) {
        page.startDate = date;
    }

    public static void setEndDate(RzrqFinancingDebtQuery page, String date) {
        page.endDate = date;
    }

    public static String getStartDate(RzrqFinancingDebtQuery page) {
        return page.startDate;
    }

    public static String getEndDate(RzrqFinancingDebtQuery page) {
        return page.endDate;
    }

    public static void setStartMillis(RzrqFinancingDebtQuery page, long millis) {
        page.startMillis = millis;
    }

    public static void setEndMillis(RzrqFinancingDebtQuery page, long millis) {
        page.endMillis = millis;
    }

    public static TextView getStartDateView(RzrqFinancingDebtQuery page) {
        return page.startDateView;
    }

    public static TextView getEndDateView(RzrqFinancingDebtQuery page) {
        return page.endDateView;
    }
}
