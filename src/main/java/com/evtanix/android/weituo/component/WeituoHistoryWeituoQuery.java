package com.evtanix.android.weituo.component;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.WeituoHistoryWeituoAdapter;
import com.evtanix.optimize.WeituoQueryEndDateSetListener;
import com.evtanix.optimize.WeituoQueryErrorDialogTask;
import com.evtanix.optimize.WeituoQueryRefreshClickListener;
import com.evtanix.optimize.WeituoQueryRefreshButtonClickListener;
import com.evtanix.optimize.WeituoQueryStartDateSetListener;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 历史委托: the orders of a date range (yyyyMMdd in history_begin / history_end, pickers on tap),
 * asked from 2611/20510 with ctrls 36633/36634; the list codelist shows name/date, order
 * price/deal price, amount/deal amount, operation/state. The range starts as the last seven days.
 */
public class WeituoHistoryWeituoQuery extends WeiTuoActionbarFrame implements View.OnClickListener,
        View.OnFocusChangeListener, AdapterView.OnItemClickListener, ComponentLifecycle, DataReceiver {

    public static final int FRAME_ID = 2611;
    public static final int PAGE_ID = 20510;

    /** name, date, order price, deal price, amount, deal amount, operation, state, code */
    private static final int[] COLUMN_IDS = {2103, 2141, 2127, 2129, 2126, 2128, 2109, 2105, 2102};

    protected EditText beginDateEdit;
    protected EditText endDateEdit;
    protected Button queryButton;
    protected Button refreshButton;
    protected ListView listView;
    private WeituoHistoryWeituoAdapter adapter;
    private String[][] texts = new String[0][0];
    private int[][] colors = new int[0][0];
    private int selectedIndex = -1;

    public WeituoHistoryWeituoQuery(Context context) {
        super(context);
    }

    public WeituoHistoryWeituoQuery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ---- accessors of the helper classes ----

    public static EditText getBeginDateEdit(WeituoHistoryWeituoQuery query) {
        return query.beginDateEdit;
    }

    public static EditText getEndDateEdit(WeituoHistoryWeituoQuery query) {
        return query.endDateEdit;
    }

    /** yyyyMMdd of a picker's date (month from 0). */
    public static String formatDate(WeituoHistoryWeituoQuery query, int year, int month, int day) {
        return String.format("%04d%02d%02d", year, month + 1, day);
    }

    /** The row tapped last, -1 before any. */
    public static int getSelectedIndex(WeituoHistoryWeituoQuery query) {
        return query.selectedIndex;
    }

    public static String[][] getTexts(WeituoHistoryWeituoQuery query) {
        return query.texts;
    }

    public static int[][] getColors(WeituoHistoryWeituoQuery query) {
        return query.colors;
    }

    /**
     * Both dates must be yyyyMMdd and the begin not after the end; otherwise a message says why
     * and false comes back.
     */
    public static boolean isDateRangeValid(WeituoHistoryWeituoQuery query) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        String title = query.getResources().getString(R.string.system_info);
        Date begin;
        Date end;
        try {
            begin = format.parse(query.beginDateEdit.getText().toString());
        } catch (ParseException e) {
            query.showMessage(title, query.getResources().getString(R.string.start_date_error));
            return false;
        }
        try {
            end = format.parse(query.endDateEdit.getText().toString());
        } catch (ParseException e) {
            query.showMessage(title, query.getResources().getString(R.string.end_date_error));
            return false;
        }
        if (begin.after(end)) {
            query.showMessage(title, query.getResources().getString(R.string.date_is_error));
            return false;
        }
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) findViewById(R.id.codelist);
        beginDateEdit = (EditText) findViewById(R.id.history_begin);
        endDateEdit = (EditText) findViewById(R.id.history_end);
        queryButton = (Button) findViewById(R.id.btn_query);
        refreshButton = (Button) findViewById(R.id.refresh_buttom);
        adapter = new WeituoHistoryWeituoAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        beginDateEdit.setOnClickListener(this);
        beginDateEdit.setOnFocusChangeListener(this);
        endDateEdit.setOnClickListener(this);
        endDateEdit.setOnFocusChangeListener(this);
        bindQueryButtons();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        endDateEdit.setText(format.format(calendar.getTime()));
        calendar.add(Calendar.DATE, -7);
        beginDateEdit.setText(format.format(calendar.getTime()));
    }

    /** The query and refresh buttons query the range when it is valid. */
    protected void bindQueryButtons() {
        queryButton.setOnClickListener(new WeituoQueryRefreshClickListener(this));
        refreshButton.setOnClickListener(new WeituoQueryRefreshButtonClickListener(this));
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setTitle(getResources().getString(R.string.lswt_title));
        return state;
    }

    /** Shows a message of the query (from any thread). */
    protected void showMessage(String title, String message) {
        post(new WeituoQueryErrorDialogTask(this, title, message));
    }

    /** Asks for the orders of the range in the date fields. */
    public void requestRefresh() {
        String text = "ctrlcount=2\r\nctrlid_0=36633\r\nctrlvalue_0=" + beginDateEdit.getText()
                + "\r\nctrlid_1=36634\r\nctrlvalue_1=" + endDateEdit.getText();
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_ID, getInstanceId(), text);
    }

    protected int getInstanceId() {
        try {
            return RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            return -1;
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            FundResponse table = (FundResponse) response;
            int rows = table.getCount();
            final String[][] newTexts = new String[rows][COLUMN_IDS.length];
            final int[][] newColors = new int[rows][COLUMN_IDS.length];
            for (int c = 0; c < COLUMN_IDS.length; c++) {
                String[] values = table.getStringArray(COLUMN_IDS[c]);
                int[] flags = table.getIntArray(COLUMN_IDS[c]);
                for (int r = 0; r < rows; r++) {
                    newTexts[r][c] = values != null && r < values.length ? values[r] : null;
                    newColors[r][c] = flags != null && r < flags.length ? flags[r] : -1;
                }
            }
            post(new Runnable() {
                @Override
                public void run() {
                    texts = newTexts;
                    colors = newColors;
                    adapter.notifyDataSetChanged();
                    if (newTexts.length == 0) {
                        Toast.makeText(getContext(), R.string.lswt_empty, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            showMessage(text.getName(), text.getUrl());
        }
    }

    @Override
    public void request() {
        if (isDateRangeValid(this)) {
            requestRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == beginDateEdit || v == endDateEdit) {
            showDatePicker((EditText) v);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            onClick(v);
        }
    }

    private void showDatePicker(EditText field) {
        String date = field.getText().toString();
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        if (date.length() == 8) {
            year = Integer.parseInt(date.substring(0, 4));
            month = Integer.parseInt(date.substring(4, 6)) - 1;
            day = Integer.parseInt(date.substring(6, 8));
        }
        new DatePickerDialog(getContext(), dateListener(field == beginDateEdit), year, month, day).show();
    }

    /** The listener that puts a picked date into the begin (true) or end field. */
    protected DatePickerDialog.OnDateSetListener dateListener(boolean begin) {
        return begin ? new WeituoQueryStartDateSetListener(this) : new WeituoQueryEndDateSetListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedIndex = position;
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
