package com.evtanix.android.weituo.component.rzrq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RzrqDebtEndDateListener;
import com.evtanix.optimize.RzrqDebtHeaderRefresher;
import com.evtanix.optimize.RzrqDebtLoginToast;
import com.evtanix.optimize.RzrqDebtMessageTask;
import com.evtanix.optimize.RzrqDebtModel;
import com.evtanix.optimize.RzrqDebtNoSecurityTask;
import com.evtanix.optimize.RzrqDebtStartDateListener;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 负债查询: the debt contracts of the credit account, financing (2604/20140) or securities lent
 * (2604/20141); open ones, or those settled between two dates (36700 = 1 with 36633/36634). Which
 * list a layout shows is its root's tag: "rz" or "rq", with "_closed" for the settled ones. A tap
 * on a row checks it ({@link #listViewSelPos}, shown by the rows under list style 2).
 */
public class RzrqDebtQueryPage extends RzrqTablePage {

    public static final int PAGE_FINANCING = 20140;
    public static final int PAGE_LENDING = 20141;

    /** The row checked in the list (list style 2 of the rows). */
    public static int listViewSelPos = -1;

    private static final int[] FINANCING_IDS = {2135, 2102, 2103, 36701, 36702, 36703, 36704, 36705, 36706};
    private static final String[] FINANCING_TITLES = {"合约编号", "证券代码", "证券名称", "开仓日期", "融资金额",
        "已还金额", "未还金额", "利息", "到期日期"};
    private static final int[] LENDING_IDS = {2135, 2102, 2103, 36701, 36707, 36708, 36709, 36710, 36706};
    private static final String[] LENDING_TITLES = {"合约编号", "证券代码", "证券名称", "开仓日期", "融券数量",
        "已还数量", "未还数量", "费用", "到期日期"};

    private boolean closed;
    private TextView startDateView;
    private TextView endDateView;
    private String startDisplayDate;
    private String endDisplayDate;
    private String startRequestDate;
    private String endRequestDate;
    private String errorMessage = "";

    public RzrqDebtQueryPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        String kind = getTag() == null ? "rz" : getTag().toString();
        PAGE_ID = kind.startsWith("rq") ? PAGE_LENDING : PAGE_FINANCING;
        closed = kind.endsWith("_closed");
        startDateView = (TextView) findViewById(R.id.rzrq_start_date);
        endDateView = (TextView) findViewById(R.id.rzrq_end_date);
        View dates = findViewById(R.id.rzrq_date_container);
        if (dates != null) {
            dates.setVisibility(closed ? View.VISIBLE : View.GONE);
        }
        if (startDateView != null) {
            java.util.Calendar begin = RzrqDates.daysFromToday(-30);
            java.util.Calendar end = RzrqDates.daysFromToday(0);
            startDisplayDate = RzrqDates.display(begin);
            endDisplayDate = RzrqDates.display(end);
            startRequestDate = RzrqDates.toRequest(startDisplayDate);
            endRequestDate = RzrqDates.toRequest(endDisplayDate);
            startDateView.setText(startDisplayDate);
            endDateView.setText(endDisplayDate);
            startDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RzrqDates.pick(getContext(), startDisplayDate, new RzrqDebtStartDateListener(RzrqDebtQueryPage.this));
                }
            });
            endDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RzrqDates.pick(getContext(), endDisplayDate, new RzrqDebtEndDateListener(RzrqDebtQueryPage.this));
                }
            });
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
    }

    @Override
    public void onForeground() {
        RzrqTransaction.listViewStyle = 2;
        listViewSelPos = -1;
        super.onForeground();
    }

    @Override
    public void onBackground() {
        RzrqTransaction.listViewStyle = 0;
    }

    @Override
    public void request() {
        if (!isCreditLoggedIn()) {
            post(new RzrqDebtLoginToast(this));
            return;
        }
        if (closed && startRequestDate.compareTo(endRequestDate) > 0) {
            errorMessage = "开始日期不能晚于结束日期";
            post(new RzrqDebtMessageTask(this));
            return;
        }
        StringBuilder text = new StringBuilder("ctrlcount=").append(closed ? 3 : 1)
                .append("\nctrlid_0=36700\nctrlvalue_0=").append(closed ? 1 : 0);
        if (closed) {
            text.append("\nctrlid_1=36633\nctrlvalue_1=").append(startRequestDate)
                    .append("\nctrlid_2=36634\nctrlvalue_2=").append(endRequestDate);
        }
        request0(text.toString());
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            final FundResponse reply = (FundResponse) response;
            post(new Runnable() {
                @Override
                public void run() {
                    RzrqDebtModel debts = new RzrqDebtModel(RzrqDebtQueryPage.this);
                    fillModel(debts, reply);
                    listViewSelPos = -1;
                    new RzrqDebtHeaderRefresher(RzrqDebtQueryPage.this, debts, debts.names).run();
                    if (debts.rowCount == 0) {
                        post(new RzrqDebtNoSecurityTask(RzrqDebtQueryPage.this));
                    }
                }
            });
        } else if (response instanceof MessageResponse) {
            errorMessage = ((MessageResponse) response).getUrl();
            post(new RzrqDebtMessageTask(this));
        }
    }

    /** A tap checks the row (another tap on it unchecks it). */
    @Override
    public void notifyItemClick(int position) {
        if (rowOf(position) < 0) {
            return;
        }
        listViewSelPos = listViewSelPos == position ? -1 : position;
        simpleListAdapter.notifyDataSetChanged();
    }

    public static int[] getDataIds(RzrqDebtQueryPage page) {
        return page.PAGE_ID == PAGE_LENDING ? LENDING_IDS : FINANCING_IDS;
    }

    public static String[] getDataTitles(RzrqDebtQueryPage page) {
        return page.PAGE_ID == PAGE_LENDING ? LENDING_TITLES : FINANCING_TITLES;
    }

    /** The column ids of the header captions. */
    public static int[] getHeaderIds(RzrqDebtQueryPage page) {
        return getDataIds(page);
    }

    public static String getErrorMessage(RzrqDebtQueryPage page) {
        return page.errorMessage;
    }

    public static String formatDisplayDate(RzrqDebtQueryPage page, int year, int month, int day) {
        return RzrqDates.display(year, month, day);
    }

    public static String formatRequestDate(RzrqDebtQueryPage page, int year, int month, int day) {
        return RzrqDates.request(year, month, day);
    }

    public static void setStartDisplayDate(RzrqDebtQueryPage page, String date) {
        page.startDisplayDate = date;
    }

    public static void setEndDisplayDate(RzrqDebtQueryPage page, String date) {
        page.endDisplayDate = date;
    }

    public static String getStartDisplayDate(RzrqDebtQueryPage page) {
        return page.startDisplayDate;
    }

    public static String getEndDisplayDate(RzrqDebtQueryPage page) {
        return page.endDisplayDate;
    }

    public static void setStartRequestDate(RzrqDebtQueryPage page, String date) {
        page.startRequestDate = date;
    }

    public static void setEndRequestDate(RzrqDebtQueryPage page, String date) {
        page.endRequestDate = date;
    }

    public static TextView getStartDateView(RzrqDebtQueryPage page) {
        return page.startDateView;
    }

    public static TextView getEndDateView(RzrqDebtQueryPage page) {
        return page.endDateView;
    }
}
