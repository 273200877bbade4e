package com.evtanix.android.weituo.component.hbjj;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evtanix.android.weituo.component.kfsjj.FundTablePage;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.NoMatchMsgRunnable;
import com.evtanix.optimize.QueryEndDateListener;
import com.evtanix.optimize.QueryHandler;
import com.evtanix.optimize.QueryStartDateListener;
import com.evtanix.optimize.QueryTableModel;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.StringUtil;
import com.evtanix.optimize.UpdateQueryHeaderRunnable;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Calendar;

/**
 * The money-fund orders over a date range (货币基金委托查询, frame 2678, page 20404: 36633 start,
 * 36634 end, yyyyMMdd), the last month at first.
 */
public class HbjjWtQuery extends FundTablePage implements View.OnClickListener {

    public static final int FRAME = 2678;
    public static final int PAGE_ORDERS = 20404;

    private final QueryHandler handler = new QueryHandler(this);
    private TextView startDateView;
    private TextView endDateView;
    private String startDate;
    private String endDate;
    private String startDateCode;
    private String endDateCode;
    private boolean requesting;

    public HbjjWtQuery(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_ORDERS;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        startDateView = (TextView) findViewById(R.id.hbjj_start_date);
        endDateView = (TextView) findViewById(R.id.hbjj_end_date);
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        findViewById(R.id.hbjj_query).setOnClickListener(this);
        Calendar c = Calendar.getInstance();
        endDate = StringUtil.formatDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        endDateCode = StringUtil.formatCompact(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        c.add(Calendar.MONTH, -1);
        startDate = StringUtil.formatDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        startDateCode = StringUtil.formatCompact(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        startDateView.setText(startDate);
        endDateView.setText(endDate);
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void request() {
        if (startDateCode.compareTo(endDateCode) > 0) {
            showMsgDialog(MSG_TYPE_NOTICE, "结束日期不能早于开始日期");
            return;
        }
        requesting = true;
        request0("ctrlcount=2\nctrlid_0=36633\nctrlvalue_0=" + startDateCode + "\nctrlid_1=36634\nctrlvalue_1="
                + endDateCode);
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            handler.sendMessage(handler.obtainMessage(3, response));
        } else {
            super.receive(response);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Calendar c = Calendar.getInstance();
        if (id == R.id.hbjj_start_date) {
            new DatePickerDialog(getContext(), new QueryStartDateListener(this), c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        } else if (id == R.id.hbjj_end_date) {
            new DatePickerDialog(getContext(), new QueryEndDateListener(this), c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    private void showOrders(FundResponse reply) {
        requesting = false;
        if (!readColumns(reply)) {
            return;
        }
        QueryTableModel list = new QueryTableModel(this);
        fillRows(reply, list);
        post(new UpdateQueryHeaderRunnable(this, list, columnNames));
        if (list.rowCount == 0) {
            post(new NoMatchMsgRunnable(this));
        }
    }

    public static void handleFundResponse(HbjjWtQuery page, FundResponse reply) {
        page.showOrders(reply);
    }

    public static boolean isRequesting(HbjjWtQuery page) {
        return page.requesting;
    }

    public static String[] getColumnNames(HbjjWtQuery page) {
        return page.columnNames;
    }

    /** The table's column ids. */
    public static int[] getColumnWidths(HbjjWtQuery page) {
        return page.columnIds;
    }

    /** The column ids the header shows. */
    public static int[] getSortIndex(HbjjWtQuery page) {
        return page.columnIds;
    }

    public static String getStartDate(HbjjWtQuery page) {
        return page.startDate;
    }

    public static void setStartDate(HbjjWtQuery page, String date) {
        page.startDate = date;
    }

    public static void setStartDateCode(HbjjWtQuery page, String code) {
        page.startDateCode = code;
    }

    public static TextView getStartDateView(HbjjWtQuery page) {
        return page.startDateView;
    }

    public static String getEndDate(HbjjWtQuery page) {
        return page.endDate;
    }

    public static void setEndDate(HbjjWtQuery page, String date) {
        page.endDate = date;
    }

    public static void setEndDateCode(HbjjWtQuery page, String code) {
        page.endDateCode = code;
    }

    public static TextView getEndDateView(HbjjWtQuery page) {
        return page.endDateView;
    }
}
