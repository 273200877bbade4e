package com.evtanix.android.weituo.component.microloan;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Calendar;

/**
 * Base of the pledge-loan history queries over a date range: the dates are shown as yyyy-MM-dd
 * (microloan_start_date, microloan_end_date; a tap opens a date picker) and sent as yyyyMMdd in
 * ctrls 36633 and 36634; the range starts as the first of the month through today. The query
 * button (microloan_query_btn) queries again.
 */
public abstract class MicroLoanHistoryPage extends MicroLoanTablePage implements View.OnClickListener {

    protected TextView startDateView;
    protected TextView endDateView;
    protected String startDisplayDate;
    protected String endDisplayDate;
    protected String startQueryDate;
    protected String endQueryDate;

    public MicroLoanHistoryPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        tableWhat = 3;
        loginWhat = 4;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        startDateView = (TextView) findViewById(R.id.microloan_start_date);
        endDateView = (TextView) findViewById(R.id.microloan_end_date);
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        findViewById(R.id.microloan_query_btn).setOnClickListener(this);
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        startDisplayDate = displayDate(year, month, 1);
        startQueryDate = queryDate(year, month, 1);
        endDisplayDate = displayDate(year, month, today.get(Calendar.DAY_OF_MONTH));
        endQueryDate = queryDate(year, month, today.get(Calendar.DAY_OF_MONTH));
        startDateView.setText(startDisplayDate);
        endDateView.setText(endDisplayDate);
    }

    /** yyyy-MM-dd of a picker's date (month from 0). */
    protected static String displayDate(int year, int month, int day) {
        return String.format("%04d-%02d-%02d", year, month + 1, day);
    }

    /** yyyyMMdd of a picker's date (month from 0). */
    protected static String queryDate(int year, int month, int day) {
        return String.format("%04d%02d%02d", year, month + 1, day);
    }

    /** The picker listener of the start (true) or end date. */
    protected abstract DatePickerDialog.OnDateSetListener createDateListener(boolean start);

    @Override
    protected void sendQuery() {
        if (startQueryDate.compareTo(endQueryDate) > 0) {
            Toast.makeText(getContext(), "起始日期不能晚于结束日期", Toast.LENGTH_LONG).show();
            return;
        }
        request0("ctrlcount=2\r\nctrlid_0=36633\r\nctrlvalue_0=" + startQueryDate
                + "\r\nctrlid_1=36634\r\nctrlvalue_1=" + endQueryDate);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.microloan_query_btn) {
            request();
            return;
        }
        boolean start = v == startDateView;
        String date = start ? startQueryDate : endQueryDate;
        new DatePickerDialog(getContext(), createDateListener(start), Integer.parseInt(date.substring(0, 4)),
                Integer.parseInt(date.substring(4, 6)) - 1, Integer.parseInt(date.substring(6, 8))).show();
    }
}
