/*
 * Shows a history list for a date range held in two yyyyMMdd text fields, which start at the seven
 * days before today and end yesterday. onForeground first reads configMode and applies colours,
 * then checks the dates and calls requestRefresh. requestRefresh builds a key=value request text
 * and chooses a page id from configMode, the qsid property, the today-range check and
 * altQueryMode. The answer comes back through receive, which copies the chosen columns into paired
 * string and int tables, may sort the rows, and posts adapter refreshes. Date pickers open on a
 * click or on focus and report back through the two listener objects built in initViews.
 */
package com.evtanix.android.weituo.component;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.HistoryRowComparator;
import com.evtanix.optimize.RefreshHistoryAdapterTask;
import com.evtanix.optimize.ShowEmptyListToastTask;
import com.evtanix.optimize.RefreshHistoryAdapterLaterTask;
import com.evtanix.optimize.ShowHistoryResultDialogTask;
import com.evtanix.optimize.HistoryQueryBeginDateSetListener;
import com.evtanix.optimize.HistoryQueryEndDateSetListener;
import com.evtanix.optimize.HistoryRow;
import com.evtanix.optimize.HistoryTableAdapter;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ActionInfo;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.ParamParser;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.lang.reflect.Array;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class WeituoHistoryQuery extends WeiTuoActionbarFrame implements View.OnClickListener, View.OnFocusChangeListener, ComponentLifecycle, DataReceiver {
    public static final String TAG = "WeituoHistoryQuery";
    private EditText beginDateEdit;
    /**
     * Pairs with stringTables: row j, column i holds the int array value of columnIds[i] for
     * response row j.
     */
    private int[][] intTables;
    private EditText endDateEdit;
    private DatePickerDialog.OnDateSetListener beginDateListener;
    private DatePickerDialog.OnDateSetListener endDateListener;
    private Button queryButton;
    private HistoryTableAdapter adapter;
    private Typeface typeface;
    /**
     * limitEnabled and limitDays are set only in initViews, and only when the
     * history_query_is_limit setting equals 10000.
     */
    private boolean limitEnabled;
    /**
     * Read from the wenjiaosuo setting in applyTheme, with a default of 10000. A value of 0 forces
     * page 20509 in requestRefresh and relabels one header in applyTheme.
     */
    private int configMode;
    private SimpleDateFormat dateFormat;
    private int limitDays;
    private String[][] stringTables;
    private ListView listView;
    /**
     * The order here sets the column order of both tables, and receive looks up each entry in the
     * FundResponse by id.
     */
    private int[] columnIds;
    private int displayMode;
    private Button refreshButton;
    /**
     * Only parseRuntimeParam sets this. Once true, it stays true for the life of this instance.
     */
    private boolean altQueryMode;

    /**
     * These public static accessors expose private fields and formatDate to any caller holding an
     * instance.
     */
    public static HistoryTableAdapter getAdapter(WeituoHistoryQuery query) {
        return query.adapter;
    }

    public static String formatDate(WeituoHistoryQuery query, int year, int month, int day) {
        return query.formatDate(year, month, day);
    }

    /**
     * Returns displayMode, which only the constructors assign, so it is always 0.
     */
    public static int getSelectedIndex(WeituoHistoryQuery query) {
        return query.displayMode;
    }

    public static EditText getBeginDateEdit(WeituoHistoryQuery query) {
        return query.beginDateEdit;
    }

    public static EditText getEndDateEdit(WeituoHistoryQuery query) {
        return query.endDateEdit;
    }

    public static String[][] getStringTable(WeituoHistoryQuery query) {
        return query.stringTables;
    }

    public static int[][] getIntTable(WeituoHistoryQuery query) {
        return query.intTables;
    }

    public WeituoHistoryQuery(Context context) {
        super(context);
        // Starts as an empty 0x0 table so the adapter has a row count before any response.
        // intTables stays null until the first FundResponse arrives.
        this.stringTables = (String[][]) Array.newInstance(String.class, new int[]{0, 0});
        // Both constructors set the same column list, so a change must be made in both.
        this.columnIds = new int[]{2103, 2141, 2129, 0, 2128, 2117, 2109, 2131, 2102, 2142};
        this.displayMode = 0;
        this.altQueryMode = false;
    }

    public WeituoHistoryQuery(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.stringTables = (String[][]) Array.newInstance(String.class, new int[]{0, 0});
        this.columnIds = new int[]{2103, 2141, 2129, 0, 2128, 2117, 2109, 2131, 2102, 2142};
        this.displayMode = 0;
        this.altQueryMode = false;
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState titleStruct = new PageViewState();
        titleStruct.setTitle(getContext().getString(R.string.lscj_title));
        return titleStruct;
    }

    /**
     * A FundResponse fills the tables, optionally sorts them and refreshes the list. A MessageResponse
     * shows its name and url text in a dialog and empties the list. UI work is posted so it runs
     * on the view's thread.
     */
    @Override
    public void receive(Response msg) {
        if (msg instanceof FundResponse) {
            int i;
            FundResponse table = (FundResponse) msg;
            // Fresh rows x columns tables replace the previous ones on every FundResponse.
            int rows = table.getCount();
            int columns = this.columnIds.length;
            this.intTables = (int[][]) Array.newInstance(Integer.TYPE, new int[]{rows, columns});
            this.stringTables = (String[][]) Array.newInstance(String.class, new int[]{rows, columns});
            for (i = 0; i < columns && i < this.columnIds.length; i++) {
                int columnId = this.columnIds[i];
                String[] strings = table.getStringArray(columnId);
                int[] ints = table.getIntArray(columnId);
                // A column the response lacks in either form keeps null strings and 0 ints. Both
                // arrays must have at least rows entries.
                if (!(strings == null || ints == null)) {
                    for (int j = 0; j < rows; j++) {
                        this.stringTables[j][i] = strings[j];
                        this.intTables[j][i] = ints[j];
                    }
                }
            }
            // A sort value of 0 keeps the rows in server order. Any other value is passed to the
            // comparator.
            int sortFlag = RequestDispatcher.getSettings().getInt("ptwt_lsct_list_sort", 0);
            if (sortFlag != 0) {
                // Each row's two arrays are wrapped together so that sorting moves text and values
                // as one unit.
                HistoryRow[] rowStructs = new HistoryRow[rows];
                for (i = 0; i < rows; i++) {
                    rowStructs[i] = new HistoryRow(this);
                    rowStructs[i].values = this.intTables[i];
                    rowStructs[i].texts = this.stringTables[i];
                }
                Arrays.sort(rowStructs, new HistoryRowComparator(this, sortFlag));
                int index = 0;
                // The sorted row arrays are written back by index, which reorders the existing
                // arrays rather than copying them.
                for (HistoryRow row : rowStructs) {
                    this.stringTables[index] = row.texts;
                    this.intTables[index] = row.values;
                    index++;
                }
            }
            // The refresh is posted before the empty check, so an empty result still clears the
            // list.
            post(new RefreshHistoryAdapterTask(this));
            // An empty FundResponse returns here. One with rows falls through to the MessageResponse check
            // below.
            if (rows < 1) {
                post(new ShowEmptyListToastTask(this));
                return;
            }
        }
        if (msg instanceof MessageResponse) {
            MessageResponse messageResult = (MessageResponse) msg;
            messageResult.getCount();
            showDialog(messageResult.getName(), messageResult.getUrl());
            clearTable();
        }
    }

    private void clearTable() {
        this.stringTables = (String[][]) Array.newInstance(String.class, new int[]{0, 0});
        post(new RefreshHistoryAdapterLaterTask(this));
    }

    public void showDialog(String title, String message) {
        post(new ShowHistoryResultDialogTask(this, title, message));
    }

    @Override
    public void request() {
    }

    public void requestRefresh() {
        StringBuilder sbBuilder = new StringBuilder();
        ParamParser params = new ParamParser(AppContext.getInstance().getContext());
        String qsid = "";
        if (params != null) {
            qsid = params.getProperty("qsid");
        }
        // The field text is read at call time. parseRuntimeParam's 6813 path gets here without
        // validateDates, so the text may not be valid.
        String beginDate = this.beginDateEdit.getText().toString();
        String endDate = this.endDateEdit.getText().toString();
        // broker 343 queries today's records with empty dates
        if ("343".equals(qsid) && isTodayRange()) {
            beginDate = "";
            endDate = "";
        }
        if (this.limitEnabled) {
            try {
                // Days are whole 86400000 ms units. With limitDays 30, an end date 31 days after
                // the begin date gives 31 > 30 and shows the dialog, while exactly 30 days passes.
                if ((this.dateFormat.parse(endDate).getTime() - this.dateFormat.parse(beginDate).getTime()) / 86400000 > ((long) this.limitDays)) {
                    showDialog("\u7cfb\u7edf\u4fe1\u606f", "\u67e5\u8be2\u65e5\u671f\u4e0d\u5f97\u8d85\u8fc7" + this.limitDays + "\u5929");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Lines are key=value pairs separated by CRLF. ctrlcount must match the number of
        // ctrlid/ctrlvalue pairs that follow.
        sbBuilder.append("ctrlcount=2\r\n").append("ctrlid_0=36633\r\n").append("ctrlvalue_0=").append(beginDate).append("\r\n").append("ctrlid_1=36634\r\n").append("ctrlvalue_1=").append(endDate).append("\r\n").append("reqctrl=4223\r\n").append("rowcount=400\r\n");
        String content = sbBuilder.toString();
        // configMode 0 and the 343 today case send the two-date text to page 20509. altQueryMode
        // sends a three-control text to the same page. Every other case sends the two-date text to
        // page 1824.
        if (this.configMode == 0) {
            RequestDispatcher.sendRequestDefault(2611, 20509, getInstanceId(), content);
        } else if ("343".equals(qsid) && isTodayRange()) {
            RequestDispatcher.sendRequestDefault(2611, 20509, getInstanceId(), content);
        } else if (this.altQueryMode) {
            sbBuilder = new StringBuilder();
            // The third control fixes column id 2109 to a constant value, so ctrlcount rises to 3.
            sbBuilder.append("ctrlcount=3\r\n").append("ctrlid_0=36633\r\n").append("ctrlvalue_0=").append(beginDate).append("\r\n").append("ctrlid_1=36634\r\n").append("ctrlvalue_1=").append(endDate).append("\r\n").append("ctrlid_2=2109\r\n").append("ctrlvalue_2=gznhg").append("\r\n").append("reqctrl=4223\r\n").append("rowcount=400\r\n");
            RequestDispatcher.sendRequestDefault(2611, 20509, getInstanceId(), sbBuilder.toString());
        } else {
            RequestDispatcher.sendRequestDefault(2611, 1824, getInstanceId(), content);
        }
    }

    private boolean isTodayRange() {
        // True only when both fields hold exactly today's date in yyyyMMdd, compared as strings.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(calendar.getTime()).toString().equals(this.beginDateEdit.getText().toString()) && format.format(calendar.getTime()).toString().equals(this.endDateEdit.getText().toString());
    }

    @Override
    public void onPageFinishInflate() {
    }

    public int OnNotifyProcess(String name) {
        return 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void applyTheme() {
        // configMode is read only here. A requestRefresh that runs before the first onForeground
        // sees the field default of 0 and takes the 20509 branch.
        this.configMode = RequestDispatcher.getSettings().getInt("wenjiaosuo", 10000);
        int fontColor = ResourceUtil.getColor(getContext(), R.color.text_dark_color);
        setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
        this.listView.setDivider(new ColorDrawable(ResourceUtil.getColor(getContext(), R.color.list_divide_color)));
        this.listView.setDividerHeight(1);
        this.listView.setSelector(ResourceUtil.getDrawableRes(getContext(), R.drawable.list_item_pressed_bg));
        findViewById(R.id.aligntop).setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.weituo_chaxun_shuru_content_bg));
        ((RelativeLayout) findViewById(R.id.content)).setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.weituo_chaxun_shuru_outside_bg));
        ((ImageView) findViewById(R.id.start_end_img)).setImageResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.start_end_time_img));
        this.beginDateEdit.setTextColor(fontColor);
        this.beginDateEdit.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.weituo_chaxun_edit_bg));
        this.endDateEdit.setTextColor(fontColor);
        this.endDateEdit.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.weituo_chaxun_edit_bg));
        ((TextView) findViewById(R.id.shizhi)).setTextColor(fontColor);
        ((TextView) findViewById(R.id.start_time_str)).setTextColor(ResourceUtil.getColor(getContext(), R.color.text_light_color));
        ((TextView) findViewById(R.id.end_time_str)).setTextColor(ResourceUtil.getColor(getContext(), R.color.text_light_color));
        ((TextView) findViewById(R.id.yingkui)).setTextColor(fontColor);
        ((TextView) findViewById(R.id.chicangandcanuse)).setTextColor(fontColor);
        TextView tv = (TextView) findViewById(R.id.chengbenandnewprice);
        tv.setTextColor(fontColor);
        // In configMode 0 the header text changes to a fixed string.
        if (this.configMode == 0) {
            tv.setText("\u64cd\u4f5c");
        }
        ((TextView) findViewById(R.id.weituo_history_split1)).setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.list_divide_color));
        ((TextView) findViewById(R.id.weituo_history_split2)).setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.list_divide_color));
        ((LinearLayout) findViewById(R.id.title1)).setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.dragable_list_title_bg));
        this.refreshButton.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.refresh_button_img));
    }

    private void initViews() {
        // The views must already be inflated. onFinishInflate calls this, and every listener below
        // routes back to this instance.
        this.listView = (ListView) findViewById(R.id.codelist);
        this.beginDateEdit = (EditText) findViewById(R.id.history_begin);
        this.beginDateEdit.setOnFocusChangeListener(this);
        this.beginDateEdit.setOnClickListener(this);
        this.endDateEdit = (EditText) findViewById(R.id.history_end);
        this.endDateEdit.setOnFocusChangeListener(this);
        this.endDateEdit.setOnClickListener(this);
        this.queryButton = (Button) findViewById(R.id.btn_query);
        this.queryButton.setOnClickListener(this);
        this.refreshButton = (Button) findViewById(R.id.refresh_buttom);
        this.refreshButton.setOnClickListener(this);
        if (this.typeface != null) {
            this.beginDateEdit.setTypeface(this.typeface);
            this.endDateEdit.setTypeface(this.typeface);
        }
        this.beginDateListener = new HistoryQueryBeginDateSetListener(this);
        this.endDateListener = new HistoryQueryEndDateSetListener(this);
        // The adapter is built with this instance and attached before any data arrives, so it
        // first sees the empty 0x0 table.
        this.adapter = new HistoryTableAdapter(this);
        this.listView.setAdapter(this.adapter);
        // Runs after both EditText fields are found, because it writes into them.
        setDefaultDates();
        this.limitEnabled = false;
        if (10000 == RequestDispatcher.getSettings().getInt("history_query_is_limit", 0)) {
            this.limitEnabled = true;
            try {
                // If the resource is not an integer, the NumberFormatException is caught and the
                // limit falls back to 30 days.
                this.limitDays = Integer.parseInt(getResources().getString(R.string.history_quesy_limit_days));
            } catch (Exception e) {
                this.limitDays = 30;
            }
            // dateFormat exists only when the limit is on, and requestRefresh uses it only under
            // limitEnabled.
            this.dateFormat = new SimpleDateFormat("yyyyMMdd");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == this.refreshButton) {
            // The refresh and query buttons both check the dates first. Only the query button also
            // hides the keyboard, using the HIDE_NOT_ALWAYS flag (2).
            if (validateDates()) {
                requestRefresh();
            }
        } else if (v == this.queryButton) {
            if (validateDates()) {
                requestRefresh();
                ((InputMethodManager) getContext().getSystemService("input_method")).hideSoftInputFromWindow(((Button) v).getWindowToken(), 2);
            }
        } else if (v == this.beginDateEdit) {
            // A click reaches here once the field already has focus. The first tap is handled by
            // onFocusChange.
            showDatePicker(1);
        } else if (v == this.endDateEdit) {
            showDatePicker(2);
        }
    }

    /**
     * Called from onForeground, so each return to the page re-sends the query if the dates parse.
     */
    public void requestList() {
        if (validateDates()) {
            requestRefresh();
        }
    }

    /**
     * Registers this receiver on every request and passes the returned id with it. On
     * RequestException the id is -1 and the request is still sent.
     */
    private int getInstanceId() {
        int instanceId = -1;
        try {
            instanceId = RequestRegistry.register(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return instanceId;
    }

    private boolean validateDates() {
        Date beginDate;
        Date endDate;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String error = getResources().getString(R.string.system_info);
        try {
            beginDate = sdf.parse(this.beginDateEdit.getText().toString());
        } catch (ParseException e) {
            showDialog(error, getResources().getString(R.string.start_date_error));
            return false;
        }
        try {
            endDate = sdf.parse(this.endDateEdit.getText().toString());
        } catch (ParseException e2) {
            showDialog(error, getResources().getString(R.string.end_date_error));
            return false;
        }
        // Whole days from the begin date to the end date. The same date gives 0 and is accepted;
        // an end date one day earlier gives -1 and shows the date error.
        int days = (int) ((endDate.getTime() - beginDate.getTime()) / 86400000);
        if (days < 0) {
            showDialog(error, getResources().getString(R.string.date_is_error));
            return false;
        } else if (days >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Calendar field 5 is DAY_OF_MONTH. Subtracting 7 gives the begin date, and adding 6 back
     * gives the end date. For today D, the range is D-7 to D-1.
     */
    private void setDefaultDates() {
        Date date = new Date();
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(date);
        rightNow.add(5, -7);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String beginDate = format.format(rightNow.getTime());
        rightNow.add(5, 6);
        this.endDateEdit.setText(format.format(rightNow.getTime()));
        this.beginDateEdit.setText(beginDate);
    }

    private void showDatePicker(int dialogId) {
        Calendar c = Calendar.getInstance();
        // Fields 1, 2 and 5 are YEAR, the 0-based MONTH and DAY_OF_MONTH. These become the
        // picker's start point when the field text does not start with 8 digits.
        int year = c.get(1);
        int month = c.get(2);
        int day = c.get(5);
        String beginDate = this.beginDateEdit.getText().toString();
        String endDate = this.endDateEdit.getText().toString();
        DatePickerDialog datePickerDialog = null;
        if (dialogId == 1) {
            // matches needs the whole string, so "(?s).*" lets anything, including line breaks,
            // follow the first 8 digits.
            if (beginDate != null && beginDate.matches("(?s)\\d{8}.*")) {
                year = Integer.parseInt(beginDate.substring(0, 4));
                // The text month runs 1 to 12, while DatePickerDialog expects 0 to 11, so "03"
                // becomes 2.
                month = Integer.parseInt(beginDate.substring(4, 6)) - 1;
                day = Integer.parseInt(beginDate.substring(6, 8));
            }
            datePickerDialog = new DatePickerDialog(getContext(), this.beginDateListener, year, month, day);
        } else if (dialogId == 2) {
            if (endDate != null && endDate.matches("(?s)\\d{8}.*")) {
                year = Integer.parseInt(endDate.substring(0, 4));
                month = Integer.parseInt(endDate.substring(4, 6)) - 1;
                day = Integer.parseInt(endDate.substring(6, 8));
            }
            datePickerDialog = new DatePickerDialog(getContext(), this.endDateListener, year, month, day);
        }
        if (datePickerDialog != null) {
            datePickerDialog.show();
        }
    }

    private String formatDate(int year, int month, int day) {
        // The month comes in 0-based from the picker, so month 0, day 5 adds "01" then "05" after
        // the year.
        return year + padTwo(month + 1) + padTwo(day);
    }

    private static String padTwo(int value) {
        // Numbers below 10 get a leading zero: 9 becomes "09" and 12 stays "12".
        return value >= 10 ? String.valueOf(value) : "0" + String.valueOf(value);
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onForeground() {
        // applyTheme must run first, because it sets configMode, which requestRefresh reads.
        applyTheme();
        requestList();
    }

    @Override
    public void onRemove() {
        // Undoes the registrations made by getInstanceId, so later responses are no longer routed
        // to this instance.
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
        // Type 30 carries a ActionInfo. 6813 re-runs the query with the current dates,
        // skipping validateDates. 6812 dispatches a packet.
        if (param.getValueType() == 30) {
            switch (((ActionInfo) param.getValue()).getActionId()) {
                case 6812:
                    RequestDispatcher.submitTask(new RequestPacket(1, 1722));
                    break;
                case 6813:
                    requestRefresh();
                    break;
                default:
                    break;
            }
        }
        // Type 5 carries an Integer. Only 4643 switches on the three-control query, and it has an
        // effect only when configMode is non-zero.
        if (param.getValueType() == 5 && ((Integer) param.getValue()).intValue() == 4643) {
            this.altQueryMode = true;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Opening on focus gain covers the first tap on a field, which only focuses it and does
        // not reach onClick.
        if (hasFocus) {
            if (v == this.beginDateEdit) {
                showDatePicker(1);
            } else if (v == this.endDateEdit) {
                showDatePicker(2);
            }
        }
    }
}
