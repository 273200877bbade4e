package com.evtanix.android.weituo.component.rzrq;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.QueryEndDateListener;
import com.evtanix.optimize.HyzqQueryHandler;
import com.evtanix.optimize.HyzqQueryListModel;
import com.evtanix.optimize.QueryRefreshTask;
import com.evtanix.optimize.QueryStartDateListener;
import com.evtanix.optimize.Response;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 合约展期查询: the extension requests of the debt contracts made between two dates (2604/20042,
 * 36633 begin and 36634 end, yyyyMMdd); the reply's dates (ctrl 36633/36634) are those the server
 * used. With the layout's tag "edtz" it lists the credit-limit applications instead (2699/20703).
 */
public class RzrqHyzqQuery extends RzrqTablePage {

    public static final int PAGE_QUERY = 20042;
    public static final int PAGE_LIMIT_HISTORY = 20703;

    private static final int WHAT_CTRL = 3;
    private static final int WHAT_TABLE = 4;
    private static final int WHAT_TEXT = 5;
    private static final int WHAT_LOGIN = 6;

    private static final int[] COLUMN_IDS = {2135, 2102, 2103, 36711, 36712, 36713, 36714, 36715};
    private static final String[] COLUMN_NAMES = {"合约编号", "证券代码", "证券名称", "申请日期", "原到期日", "展期天数",
        "新到期日", "状态"};
    private static final int[] LIMIT_COLUMN_IDS = {2135, 36711, 6220, 6214, 6221, 36715};
    private static final String[] LIMIT_COLUMN_NAMES = {"申请编号", "申请日期", "融资额度", "融券额度", "申请总额度", "状态"};

    private Handler handler;
    private TextView startDateView;
    private TextView endDateView;

    public RzrqHyzqQuery(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = PAGE_QUERY;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if ("edtz".equals(getTag())) {
            FRAME_ID = RzrqLimitPage.FRAME_LIMIT;
            PAGE_ID = PAGE_LIMIT_HISTORY;
        }
        handler = new HyzqQueryHandler(this);
        startDateView = (TextView) findViewById(R.id.rzrq_start_date);
        endDateView = (TextView) findViewById(R.id.rzrq_end_date);
        startDateView.setText(RzrqDates.display(RzrqDates.daysFromToday(-30)));
        endDateView.setText(RzrqDates.display(RzrqDates.daysFromToday(0)));
        startDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RzrqDates.pick(getContext(), startDateView.getText().toString(), new QueryStartDateListener(RzrqHyzqQuery.this));
            }
        });
        endDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RzrqDates.pick(getContext(), endDateView.getText().toString(), new QueryEndDateListener(RzrqHyzqQuery.this));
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
        if (checkCreditLogin(handler, WHAT_LOGIN)) {
            request0(RzrqDates.rangeText(RzrqDates.toRequest(startDateView.getText().toString()),
                    RzrqDates.toRequest(endDateView.getText().toString())));
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            handler.sendMessage(handler.obtainMessage(WHAT_TABLE, response));
        } else if (response instanceof CtrlDataReply) {
            handler.sendMessage(handler.obtainMessage(WHAT_CTRL, response));
        } else if (response instanceof MessageResponse) {
            handler.sendMessage(handler.obtainMessage(WHAT_TEXT, response));
        }
    }

    /** The dates the server used for the query. */
    public static void handleCtrlData(RzrqHyzqQuery page, CtrlDataReply reply) {
        String begin = reply.getValue(36633);
        String end = reply.getValue(36634);
        if (begin != null && begin.length() == 8 && end != null && end.length() == 8) {
            page.startDateView.setText(begin.substring(0, 4) + "-" + begin.substring(4, 6) + "-" + begin.substring(6));
            page.endDateView.setText(end.substring(0, 4) + "-" + end.substring(4, 6) + "-" + end.substring(6));
        }
    }

    public static void handleTableData(RzrqHyzqQuery page, FundResponse reply) {
        HyzqQueryListModel list = new HyzqQueryListModel(page);
        page.fillModel(list, reply);
        page.post(new QueryRefreshTask(page, list, list.names));
        if (list.rowCount == 0) {
            page.showMsgDialog(MSG_TYPE_NOTICE, page.getResources().getString(R.string.no_record_return));
        }
    }

    public static void handleTextData(RzrqHyzqQuery page, MessageResponse reply) {
        page.showMsgDialog(MSG_TYPE_NOTICE, reply.getUrl());
    }

    public static String formatDate(RzrqHyzqQuery page, int year, int month, int day) {
        return RzrqDates.display(year, month, day);
    }

    public static TextView getStartDateView(RzrqHyzqQuery page) {
        return page.startDateView;
    }

    public static TextView getEndDateView(RzrqHyzqQuery page) {
        return page.endDateView;
    }

    public static int[] getColumnIds(RzrqHyzqQuery page) {
        return page.PAGE_ID == PAGE_LIMIT_HISTORY ? LIMIT_COLUMN_IDS : COLUMN_IDS;
    }

    public static String[] getColumnNames(RzrqHyzqQuery page) {
        return page.PAGE_ID == PAGE_LIMIT_HISTORY ? LIMIT_COLUMN_NAMES : COLUMN_NAMES;
    }

    /** The column ids of the header captions. */
    public static int[] getHeaderIds(RzrqHyzqQuery page) {
        return getColumnIds(page);
    }
}
