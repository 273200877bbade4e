package com.evtanix.android.component;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.HistoryDateSetListener;
import com.evtanix.optimize.HistoryResultAdapter;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StringUtil;
import com.evtanix.optimize.WeituoHistoryDateSetListener;
import com.evtanix.optimize.WeituoHistoryErrorDialogRunnable;
import com.evtanix.optimize.WeituoHistoryNotifyRunnable;
import com.evtanix.optimize.WeituoHistoryQueryClickListener;
import com.evtanix.optimize.WeituoHistoryRefreshClickListener;
import com.evtanix.optimize.WeituoHistoryResetRunnable;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 历史委托 in the common layout: a range (begin history_begin, end history_end, as the date
 * format of StringUtil.formatDate, picked by tapping) asked from 2611/20510 by the query button
 * (btn_query) or the refresh button (refresh_buttom); the orders in the list codelist (rows of
 * view_result_table_item: name, date, order price, deal price, amount, deal amount, operation,
 * state). The range starts as the last seven days.
 */
public class WeituoHistoryWeituoQueryCommon extends LinearLayout implements ComponentLifecycle, DataReceiver,
        View.OnClickListener {

    public static final int FRAME_ID = 2611;
    public static final int PAGE_ID = 20510;

    private static final int[] CELL_IDS = {R.id.result0, R.id.result1, R.id.result2, R.id.result3,
        R.id.result4, R.id.result5, R.id.result6, R.id.result7};
    private static final int[] COLUMN_IDS = {2103, 2141, 2127, 2129, 2126, 2128, 2109, 2105};

    private TextView beginView;
    private TextView endView;
    private HistoryResultAdapter adapter;
    private String selectedDate;
    private String[][] tableData = new String[0][0];
    private int[][] tableColors = new int[0][0];

    public WeituoHistoryWeituoQueryCommon(Context context) {
        super(context);
    }

    public WeituoHistoryWeituoQueryCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ---- accessors of the helper classes ----

    public static HistoryResultAdapter getAdapter(WeituoHistoryWeituoQueryCommon c) {
        return c.adapter;
    }

    public static int[] getCellIds() {
        return CELL_IDS;
    }

    /** The begin date field. */
    public static TextView getDateView(WeituoHistoryWeituoQueryCommon c) {
        return c.beginView;
    }

    /** The end date field. */
    public static TextView getDateTextView(WeituoHistoryWeituoQueryCommon c) {
        return c.endView;
    }

    /** The page of the query (told when an answer's dialog closes). */
    public static int getPageId(WeituoHistoryWeituoQueryCommon c) {
        return PAGE_ID;
    }

    public static String getSelectedDate(WeituoHistoryWeituoQueryCommon c) {
        return c.selectedDate;
    }

    public static void setSelectedDate(WeituoHistoryWeituoQueryCommon c, String date) {
        c.selectedDate = date;
    }

    public static String[][] getTableData(WeituoHistoryWeituoQueryCommon c) {
        return c.tableData;
    }

    public static void setTableData(WeituoHistoryWeituoQueryCommon c, String[][] data) {
        c.tableData = data;
    }

    public static int[][] getTableColors(WeituoHistoryWeituoQueryCommon c) {
        return c.tableColors;
    }

    public static void setTableColors(WeituoHistoryWeituoQueryCommon c, int[][] colors) {
        c.tableColors = colors;
    }

    /** Both dates given and the begin not after the end; otherwise a message says why. */
    public static boolean isInputValid(WeituoHistoryWeituoQueryCommon c) {
        String begin = c.beginView.getText().toString();
        String end = c.endView.getText().toString();
        String title = c.getResources().getString(R.string.system_info);
        if (begin.length() == 0) {
            c.post(new WeituoHistoryErrorDialogRunnable(c, title, c.getResources().getString(R.string.start_date_error)));
            return false;
        }
        if (end.length() == 0) {
            c.post(new WeituoHistoryErrorDialogRunnable(c, title, c.getResources().getString(R.string.end_date_error)));
            return false;
        }
        if (begin.compareTo(end) > 0) {
            c.post(new WeituoHistoryErrorDialogRunnable(c, title, c.getResources().getString(R.string.date_is_error)));
            return false;
        }
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        beginView = (TextView) findViewById(R.id.history_begin);
        endView = (TextView) findViewById(R.id.history_end);
        beginView.setOnClickListener(this);
        endView.setOnClickListener(this);
        findViewById(R.id.btn_query).setOnClickListener(new WeituoHistoryQueryClickListener(this));
        findViewById(R.id.refresh_buttom).setOnClickListener(new WeituoHistoryRefreshClickListener(this));
        adapter = new HistoryResultAdapter(this);
        ((ListView) findViewById(R.id.codelist)).setAdapter(adapter);
        java.util.Calendar c = java.util.Calendar.getInstance();
        endView.setText(StringUtil.formatDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH),
                c.get(java.util.Calendar.DAY_OF_MONTH)));
        c.add(java.util.Calendar.DATE, -7);
        beginView.setText(StringUtil.formatDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH),
                c.get(java.util.Calendar.DAY_OF_MONTH)));
    }

    @Override
    public void onClick(View v) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        DatePickerDialog.OnDateSetListener listener = v == beginView ? new HistoryDateSetListener(this)
                : new WeituoHistoryDateSetListener(this);
        new DatePickerDialog(getContext(), listener, c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH),
                c.get(java.util.Calendar.DAY_OF_MONTH)).show();
    }

    /** Asks for the orders of the range in the date fields. */
    public void requestRefresh() {
        int instance = -1;
        try {
            instance = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        String begin = beginView.getText().toString().replace("-", "");
        String end = endView.getText().toString().replace("-", "");
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_ID, instance,
                "ctrlcount=2\r\nctrlid_0=36633\r\nctrlvalue_0=" + begin + "\r\nctrlid_1=36634\r\nctrlvalue_1=" + end);
    }

    @Override
    public void request() {
        if (isInputValid(this)) {
            requestRefresh();
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            FundResponse table = (FundResponse) response;
            int rows = table.getCount();
            final String[][] data = new String[rows][COLUMN_IDS.length];
            final int[][] colors = new int[rows][COLUMN_IDS.length];
            for (int c = 0; c < COLUMN_IDS.length; c++) {
                String[] values = table.getStringArray(COLUMN_IDS[c]);
                int[] flags = table.getIntArray(COLUMN_IDS[c]);
                for (int r = 0; r < rows; r++) {
                    data[r][c] = values != null && r < values.length && values[r] != null ? values[r] : "";
                    colors[r][c] = flags != null && r < flags.length ? flags[r] : -1;
                }
            }
            post(new Runnable() {
                @Override
                public void run() {
                    tableData = data;
                    tableColors = colors;
                    new WeituoHistoryNotifyRunnable(WeituoHistoryWeituoQueryCommon.this).run();
                    if (data.length == 0) {
                        Toast.makeText(getContext(), R.string.lswt_empty, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            post(new WeituoHistoryResetRunnable(this));
            post(new WeituoHistoryErrorDialogRunnable(this, text.getName(), text.getUrl()));
        }
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
        RequestRegistry.unregister(this);
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }
}
