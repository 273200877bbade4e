package com.evtanix.android.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.OnQueryDateClickListener;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * The date range bar of the history queries: a start date and an end date (each opens a date
 * picker) and a query button that hands the range, as yyyyMMdd, to the registered listener.
 */
public class Date2Select extends LinearLayout implements View.OnClickListener {

    /** setDefaultDate range: the last month. */
    public static final int RANGE_MONTH = 0;

    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private TextView startView;
    private TextView endView;
    private OnQueryDateClickListener listener;

    public Date2Select(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(8);
        setPadding(pad, pad, pad, pad);
        startView = dateView();
        addView(startView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView to = new TextView(context);
        to.setText(" 至 ");
        to.setTextColor(ResourceUtil.getColor(context, R.color.text_light_color));
        addView(to);
        endView = dateView();
        addView(endView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button query = new Button(context);
        query.setText("查询");
        query.setOnClickListener(new QueryClick());
        addView(query, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setDefaultDate(RANGE_MONTH);
    }

    /** Sets the default range, ending today; RANGE_MONTH (the only one) is the last month. */
    public void setDefaultDate(int range) {
        end.setTimeInMillis(System.currentTimeMillis());
        start.setTimeInMillis(end.getTimeInMillis());
        start.add(Calendar.MONTH, -1);
        showDates();
    }

    public void registerOnQueryListener(OnQueryDateClickListener listener) {
        this.listener = listener;
    }

    /** The start date as yyyyMMdd. */
    public String getStartDate() {
        return compact(start);
    }

    /** The end date as yyyyMMdd. */
    public String getEndDate() {
        return compact(end);
    }

    @Override
    public void onClick(View v) {
        final Calendar date = v == startView ? start : end;
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                date.set(year, month, day);
                showDates();
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    private TextView dateView() {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
        view.setOnClickListener(this);
        return view;
    }

    private void showDates() {
        startView.setText(display(start));
        endView.setText(display(end));
    }

    private static String display(Calendar c) {
        return String.format(Locale.ROOT, "%04d-%02d-%02d", c.get(Calendar.YEAR),
                c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    private static String compact(Calendar c) {
        return String.format(Locale.ROOT, "%04d%02d%02d", c.get(Calendar.YEAR),
                c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private final class QueryClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (getStartDate().compareTo(getEndDate()) > 0) {
                ToastMaker.makeText(getContext(), "结束时间不能小于开始时间！", 2000, ToastMaker.TYPE_ERROR).show();
                return;
            }
            if (listener != null) {
                listener.onQueryDateClick(getStartDate(), getEndDate());
            }
        }
    }
}
