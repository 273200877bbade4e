package com.evtanix.android.weituo.component.ggqq;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtanix.android.weituo.component.HexinDateChoiceExpandView;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DateChoiceListener;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Base of the option order and deal queries: a date bar whose arrow opens the range chooser
 * (today, a week, a month, or two dates) in a popup, and the page's list
 * ({@link StockOptionQueryStockList}) below. Dates are shown as yyyy-MM-dd and asked for as
 * yyyyMMdd.
 */
public abstract class StockOptionDateQuery extends LinearLayout implements ComponentLifecycle, DateChoiceListener,
        View.OnClickListener {

    /** The longest range that can be asked for, in days. */
    public static final int MAX_DAYS = 366;
    static final String DATE_FORMAT = "yyyy-MM-dd";

    protected StockOptionQueryStockList list;
    protected TextView rangeView;
    private ImageView arrowImage;
    private HexinDateChoiceExpandView dateView;
    private PopupWindow popup;
    private String startDate;
    private String endDate;

    public StockOptionDateQuery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        list = (StockOptionQueryStockList) findViewById(R.id.stock_option_query_stock_list);
        rangeView = (TextView) findViewById(R.id.stock_option_date_range);
        arrowImage = (ImageView) findViewById(R.id.stock_option_date_arrow);
        findViewById(R.id.stock_option_date_bar).setOnClickListener(this);
        startDate = today();
        endDate = startDate;
        rangeView.setText(startDate + " 至 " + endDate);
    }

    /** The popup's dismiss listener: the arrow is reset, then {@link #onDismiss()}. */
    protected abstract PopupWindow.OnDismissListener createDismissListener();

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.stock_option_date_bar) {
            showDateChooser();
        }
    }

    private void showDateChooser() {
        if (popup != null) {
            return;
        }
        dateView = (HexinDateChoiceExpandView) LayoutInflater.from(getContext())
                .inflate(R.layout.view_stock_option_date_choice, null);
        dateView.setListeners(this);
        dateView.initTheme();
        dateView.setDate(startDate, endDate);
        popup = new PopupWindow(dateView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(createDismissListener());
        arrowImage.setRotation(90);
        popup.showAsDropDown(findViewById(R.id.stock_option_date_bar));
    }

    /** The chooser was closed. */
    public void onDismiss() {
        arrowImage.setRotation(0);
        if (dateView != null) {
            dateView.clearData();
        }
        dateView = null;
        popup = null;
    }

    /** Closes the chooser. */
    protected void closeDateChooser() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    public static ImageView getArrowImage(StockOptionDateQuery q) {
        return q.arrowImage;
    }

    public static HexinDateChoiceExpandView getDateSelectView(StockOptionDateQuery q) {
        return q.dateView;
    }

    public static HexinDateChoiceExpandView getDatePanel(StockOptionDateQuery q) {
        return q.dateView;
    }

    public static String getStartDate(StockOptionDateQuery q) {
        return q.startDate;
    }

    public static void setStartDate(StockOptionDateQuery q, String date) {
        q.startDate = date;
    }

    public static String getEndDate(StockOptionDateQuery q) {
        return q.endDate;
    }

    public static void setEndDate(StockOptionDateQuery q, String date) {
        q.endDate = date;
    }

    /** A date picked (month from 0) as shown. */
    public static String formatDate(StockOptionDateQuery q, int year, int month, int day) {
        return String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day);
    }

    static String today() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.ROOT).format(new Date());
    }

    static Date parse(String date) {
        try {
            return date == null ? null : new SimpleDateFormat(DATE_FORMAT, Locale.ROOT).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** A shown date as the server takes it. */
    static String toRequestDate(String date) {
        return date.replace("-", "");
    }

    /** Days from start to end (negative when end is before start), or null for a date that can't be read. */
    static Long daysBetween(String start, String end) {
        Date s = parse(start);
        Date e = parse(end);
        return s == null || e == null ? null : (e.getTime() - s.getTime()) / (24L * 3600 * 1000);
    }

    // ---- the chooser ----

    @Override
    public int judgeDateType(String start, String end) {
        if (start == null || !today().equals(end)) {
            return HexinDateChoiceExpandView.COMMON;
        }
        for (int type : new int[] {HexinDateChoiceExpandView.TODAY, HexinDateChoiceExpandView.WEEK,
            HexinDateChoiceExpandView.MONTH}) {
            if (start.equals(getStartDateWithType(type))) {
                return type;
            }
        }
        return HexinDateChoiceExpandView.COMMON;
    }

    @Override
    public String getStartDateWithType(int type) {
        Calendar c = Calendar.getInstance();
        if (type == HexinDateChoiceExpandView.WEEK) {
            c.add(Calendar.DAY_OF_MONTH, -7);
        } else if (type == HexinDateChoiceExpandView.MONTH) {
            c.add(Calendar.MONTH, -1);
        }
        return new SimpleDateFormat(DATE_FORMAT, Locale.ROOT).format(c.getTime());
    }

    @Override
    public String getEndDateWithType() {
        return today();
    }

    /** The calendar of a date (today when it can't be read). */
    protected static Calendar calendarOf(String date) {
        Calendar c = Calendar.getInstance();
        Date d = parse(date);
        if (d != null) {
            c.setTime(d);
        }
        return c;
    }

    // ---- lifecycle: the list below asks for its own rows ----

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
        closeDateChooser();
    }

    @Override
    public void onRemove() {
        closeDateChooser();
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
