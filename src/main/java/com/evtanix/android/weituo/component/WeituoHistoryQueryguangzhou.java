/*
 * Shows a date-range query page whose list is a ListBase child view. That child both sends the
 * request and shows the rows, while receive here ignores every response. The two yyyyMMdd fields
 * default to the seven days before today through yesterday. They can be edited through date
 * pickers that open on click or focus and report back through two listener objects. The confirm
 * and query buttons check that both dates parse and are in order, then hand ListBase a request
 * fragment with the dates. Unlike onForeground in WeituoHistoryQuery, onForeground here only
 * applies colours and sends no query.
 */
package com.evtanix.android.weituo.component;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.ShowAlertDialogTask;
import com.evtanix.optimize.GuangzhouDateSetListener;
import com.evtanix.optimize.GuangzhouQueryEndDateSetListener;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WeituoHistoryQueryguangzhou extends WeiTuoActionbarFrame implements View.OnClickListener, View.OnFocusChangeListener, ComponentLifecycle, DataReceiver {
    /**
     * FRAMEID is passed to ListBase in requestRefresh. The page id there is written as the literal
     * 20509, the same value as PAGEID.
     */
    public static final int FRAMEID = 2611;
    public static final int PAGEID = 20509;
    public static final String TAG = "WeituoHistoryQuery";
    private Button backButton;
    private Button confirmButton;
    private Button queryButton;
    private EditText beginDateEdit;
    private EditText endDateEdit;
    /**
     * Found by the page_list_base id in initViews. All list requests go through it.
     */
    private ListBase listBase;
    private DatePickerDialog.OnDateSetListener beginDateListener;
    private DatePickerDialog.OnDateSetListener endDateListener;
    private Typeface typeface;
    /**
     * Only the field initializer assigns this, so getSelectedIndex always returns 0.
     */
    private int displayMode = 0;

    public static int getSelectedIndex(WeituoHistoryQueryguangzhou query) {
        return query.displayMode;
    }

    public static String formatDate(WeituoHistoryQueryguangzhou query, int year, int month, int day) {
        return query.formatDate(year, month, day);
    }

    public static EditText getBeginDateEdit(WeituoHistoryQueryguangzhou query) {
        return query.beginDateEdit;
    }

    public static EditText getEndDateEdit(WeituoHistoryQueryguangzhou query) {
        return query.endDateEdit;
    }

    public WeituoHistoryQueryguangzhou(Context context) {
        super(context);
    }

    public WeituoHistoryQueryguangzhou(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void receive(Response msg) {
    }

    public void showDialog(String title, String message) {
        // The dialog is posted rather than shown directly, so calls from off the view's thread
        // also work.
        post(new ShowAlertDialogTask(this, title, message));
    }

    public void requestRefresh() {
        StringBuilder sbBuilder = new StringBuilder();
        // The fragment starts with a CRLF and numbers its controls 2 and 3. Unlike
        // WeituoHistoryQuery, it has no ctrlcount or rowcount line. The raw field text goes in
        // with no blank-date handling.
        sbBuilder.append("\r\nctrlid_2=36633\r\n").append("ctrlvalue_2=").append(this.beginDateEdit.getText()).append("\r\nctrlid_3=36634\r\n").append("ctrlvalue_3=").append(this.endDateEdit.getText()).append("\r\nreqctrl=4223\r\n");
        // ListBase receives the frame id, page id 20509, the number 2 and the fragment.
        this.listBase.requestRefresh(FRAMEID, 20509, 2, sbBuilder.toString());
    }

    @Override
    public void request() {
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

    /**
     * Runs from onFinishInflate, so all views looked up here must be in the inflated layout.
     */
    private void initViews() {
        this.backButton = (Button) findViewById(R.id.btn_back);
        this.backButton.setOnClickListener(this);
        this.listBase = (ListBase) findViewById(R.id.page_list_base);
        this.beginDateEdit = (EditText) findViewById(R.id.history_begin);
        this.beginDateEdit.setOnFocusChangeListener(this);
        this.beginDateEdit.setOnClickListener(this);
        this.endDateEdit = (EditText) findViewById(R.id.history_end);
        this.endDateEdit.setOnFocusChangeListener(this);
        this.endDateEdit.setOnClickListener(this);
        this.queryButton = (Button) findViewById(R.id.btn_query);
        this.queryButton.setOnClickListener(this);
        this.confirmButton = (Button) findViewById(R.id.confirm);
        this.confirmButton.setOnClickListener(this);
        if (this.typeface != null) {
            this.beginDateEdit.setTypeface(this.typeface);
            this.endDateEdit.setTypeface(this.typeface);
        }
        // Both listeners are built with this instance before any picker can open.
        this.beginDateListener = new GuangzhouDateSetListener(this);
        this.endDateListener = new GuangzhouQueryEndDateSetListener(this);
        // Fills the fields after they are found. The list stays empty until a button sends a
        // query.
        setDefaultDates();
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
        // The difference is counted in whole days. An end date one day before the begin date gives
        // -1 and shows the date error, while equal dates give 0 and pass.
        int days = (int) ((endDate.getTime() - beginDate.getTime()) / 86400000);
        if (days < 0) {
            showDialog(error, getResources().getString(R.string.date_is_error));
            return false;
        }
        return true;
    }

    private void setDefaultDates() {
        Date date = new Date();
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(date);
        // Calendar field 5 is DAY_OF_MONTH. Going back 7 days and then forward 6 makes the range
        // the seven days ending yesterday.
        rightNow.add(5, -7);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String beginDate = format.format(rightNow.getTime());
        rightNow.add(5, 6);
        this.endDateEdit.setText(format.format(rightNow.getTime()));
        this.beginDateEdit.setText(beginDate);
    }

    @Override
    public void onClick(View view) {
        // The confirm and query buttons both check the dates first. Only the query button also
        // hides the keyboard, with the HIDE_NOT_ALWAYS flag (2).
        if (view == this.confirmButton) {
            if (validateDates()) {
                requestRefresh();
            }
        } else if (view == this.queryButton) {
            if (validateDates()) {
                requestRefresh();
                ((InputMethodManager) getContext().getSystemService("input_method")).hideSoftInputFromWindow(((Button) view).getWindowToken(), 2);
            }
        } else if (view == this.beginDateEdit) {
            // A click arrives here once the field has focus. The first tap is handled by
            // onFocusChange.
            showDatePicker(1);
        } else if (view == this.endDateEdit) {
            showDatePicker(2);
        }
    }

    private void showDatePicker(int dialogId) {
        Calendar c = Calendar.getInstance();
        // Fields 1, 2 and 5 are YEAR, the 0-based MONTH and DAY_OF_MONTH. They are used when the
        // field text does not start with 8 digits.
        int year = c.get(1);
        int month = c.get(2);
        int day = c.get(5);
        String beginDate = this.beginDateEdit.getText().toString();
        String endDate = this.endDateEdit.getText().toString();
        DatePickerDialog datePickerDialog = null;
        if (dialogId == 1) {
            // Without the (?s) flag, text with a line break after the 8 digits fails the match,
            // and the picker opens on today.
            if (beginDate != null && beginDate.matches("\\d{8}.*")) {
                year = Integer.parseInt(beginDate.substring(0, 4));
                // The text month runs 1 to 12, and subtracting one gives the 0-based month that
                // DatePickerDialog expects.
                month = Integer.parseInt(beginDate.substring(4, 6)) - 1;
                day = Integer.parseInt(beginDate.substring(6, 8));
            }
            datePickerDialog = new DatePickerDialog(getContext(), this.beginDateListener, year, month, day);
        } else if (dialogId == 2) {
            if (endDate != null && endDate.matches("\\d{8}.*")) {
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
        // Undoes the 0-based picker month: month 11, day 3 appends "12" and then "03" to the year.
        return year + padTwo(month + 1) + padTwo(day);
    }

    private static String padTwo(int value) {
        // Numbers below 10 get a leading zero, so 7 becomes "07".
        return value >= 10 ? String.valueOf(value) : "0" + String.valueOf(value);
    }

    @Override
    public void onForeground() {
        // Only restyles the page. No query is sent when the page comes to the foreground.
        applyTheme();
    }

    private void applyTheme() {
        int fontColor = ResourceUtil.getColor(getContext(), R.color.text_dark_color);
        setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
        findViewById(R.id.aligntop).setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.weituo_chaxun_shuru_content_bg));
        ((RelativeLayout) findViewById(R.id.content)).setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.weituo_chaxun_shuru_outside_bg));
        ((ImageView) findViewById(R.id.start_end_img)).setImageResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.start_end_time_img));
        this.beginDateEdit.setTextColor(fontColor);
        this.beginDateEdit.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.weituo_chaxun_edit_bg));
        this.endDateEdit.setTextColor(fontColor);
        this.endDateEdit.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.weituo_chaxun_edit_bg));
        ((TextView) findViewById(R.id.start_time_str)).setTextColor(ResourceUtil.getColor(getContext(), R.color.text_light_color));
        ((TextView) findViewById(R.id.end_time_str)).setTextColor(ResourceUtil.getColor(getContext(), R.color.text_light_color));
        ((TextView) findViewById(R.id.weituo_history_split1)).setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.list_divide_color));
        ((TextView) findViewById(R.id.weituo_history_split2)).setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.list_divide_color));
        // The confirm button takes the refresh button image.
        this.confirmButton.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.refresh_button_img));
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
        // Removes this instance from RequestRegistry when the page is taken away.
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
