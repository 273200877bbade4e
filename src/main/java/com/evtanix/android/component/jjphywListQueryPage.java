package com.evtanix.android.component;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evtanix.android.weituo.component.kfsjj.FundTablePage;
import com.evtanix.optimize.EndDateListener;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.NoRecordToastRunnable;
import com.evtanix.optimize.QueryListModel;
import com.evtanix.optimize.QueryMessageHandler;
import com.evtanix.optimize.RefreshHeaderRunnable;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SetQueryTextRunnable;
import com.evtanix.optimize.ShowConfirmDialogRunnable;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * The after-hours fund orders (盘后业务查询, frame 3453; the business as a type 0 parameter: "FC"
 * split, "HB" merge, "ZH" conversion) over a date range (page 21801/21802/21803 of frame 3453:
 * 36633 start, 36634 end, yyyyMMdd).
 */
public class jjphywListQueryPage extends FundTablePage implements View.OnClickListener {

    public static final int FRAME = 3453;

    private final QueryMessageHandler handler = new QueryMessageHandler(this);
    private TextView queryText;
    private TextView startDateView;
    private TextView endDateView;
    private String startDateText;
    private String endDateText;
    private String startDateValue;
    private String endDateValue;

    public jjphywListQueryPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME;
        PAGE_ID = 21801;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        queryText = (TextView) findViewById(R.id.jjphyw_query_text);
        startDateView = (TextView) findViewById(R.id.hbjj_start_date);
        endDateView = (TextView) findViewById(R.id.hbjj_end_date);
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        findViewById(R.id.hbjj_query).setOnClickListener(this);
        Calendar c = Calendar.getInstance();
        endDateText = formatDateText(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        endDateValue = formatDateValue(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        c.add(Calendar.MONTH, -1);
        startDateText = formatDateText(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        startDateValue = formatDateValue(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        startDateView.setText(startDateText);
        endDateView.setText(endDateText);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        String kind = param != null && param.getValueType() == 0 ? String.valueOf(param.getValue()) : "FC";
        String title;
        if ("HB".equals(kind)) {
            PAGE_ID = 21802;
            title = "合并委托查询";
        } else if ("ZH".equals(kind)) {
            PAGE_ID = 21803;
            title = "转换委托查询";
        } else {
            PAGE_ID = 21801;
            title = "分拆委托查询";
        }
        post(new SetQueryTextRunnable(this, title));
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void request() {
        request0("ctrlcount=2\nctrlid_0=36633\nctrlvalue_0=" + startDateValue + "\nctrlid_1=36634\nctrlvalue_1="
                + endDateValue);
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            handler.sendMessage(handler.obtainMessage(7, response));
        } else if (response instanceof MessageResponse) {
            handler.sendMessage(handler.obtainMessage(8, response));
        }
    }

    @Override
    public void onClick(View v) {
        Calendar c = Calendar.getInstance();
        if (v.getId() == R.id.hbjj_start_date) {
            new DatePickerDialog(getContext(), new com.evtanix.optimize.StartDateListener(this), c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        } else if (v.getId() == R.id.hbjj_end_date) {
            new DatePickerDialog(getContext(), new EndDateListener(this), c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        } else {
            request();
        }
    }

    private void showOrders(FundResponse reply) {
        if (!readColumns(reply)) {
            return;
        }
        QueryListModel list = new QueryListModel(this);
        fillRows(reply, list);
        post(new RefreshHeaderRunnable(this, list, columnNames));
        if (list.rowCount == 0) {
            post(new NoRecordToastRunnable(this));
        }
    }

    public static void handleFundResponse(jjphywListQueryPage page, FundResponse reply) {
        page.showOrders(reply);
    }

    public static void handleMessageResponse(jjphywListQueryPage page, MessageResponse reply) {
        page.post(new ShowConfirmDialogRunnable(page, reply.getName(), reply.getUrl()));
    }

    /** The captions of the table's columns (the list model's names). */
    public static String[] getHeaderValues(jjphywListQueryPage page) {
        return page.columnNames;
    }

    public static TextView getQueryTextView(jjphywListQueryPage page) {
        return page.queryText;
    }

    public static String formatDateText(jjphywListQueryPage page, int year, int month, int day) {
        return String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day);
    }

    public static String formatDateValue(jjphywListQueryPage page, int year, int month, int day) {
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month + 1, day);
    }

    public static String getStartDateText(jjphywListQueryPage page) {
        return page.startDateText;
    }

    public static void setStartDateText(jjphywListQueryPage page, String text) {
        page.startDateText = text;
    }

    public static void setStartDateValue(jjphywListQueryPage page, String value) {
        page.startDateValue = value;
    }

    public static TextView getStartDateView(jjphywListQueryPage page) {
        return page.startDateView;
    }

    public static String getEndDateText(jjphywListQueryPage page) {
        return page.endDateText;
    }

    public static void setEndDateText(jjphywListQueryPage page, String text) {
        page.endDateText = text;
    }

    public static void setEndDateValue(jjphywListQueryPage page, String value) {
        page.endDateValue = value;
    }

    public static TextView getEndDateView(jjphywListQueryPage page) {
        return page.endDateView;
    }
}
