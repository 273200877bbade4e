package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.CalendarAdapter;
import com.evtanix.optimize.HolidayDataReceiver;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Calendar;
import java.util.Date;

/**
 * The repo calendar (layout calendar): one month of days with today, the start date and the date
 * the money can be taken marked. The holiday list it shows is fetched from the server once a day
 * (HolidayDataReceiver).
 */
public class CalenderView extends LinearLayout {

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private GridView grid;
    private TextView title;
    private CalendarAdapter adapter;
    private HolidayDataReceiver holidayReceiver;

    public CalenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = (TextView) findViewById(R.id.calendar_title);
        grid = (GridView) findViewById(R.id.calendar_grid);
        LinearLayout week = (LinearLayout) findViewById(R.id.calendar_week);
        for (int i = 0; i < WEEK_DAYS.length; i++) {
            TextView day = new TextView(getContext());
            day.setText(WEEK_DAYS[i]);
            day.setGravity(Gravity.CENTER);
            day.setTextColor(ResourceUtil.getColor(getContext(),
                    i == 0 || i == 6 ? R.color.text_light_color : R.color.text_dark_color));
            week.addView(day, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        adapter = new CalendarAdapter(getContext());
        grid.setAdapter(adapter);
    }

    /** What the cells show under the day: 0 nothing, otherwise the holidays. */
    public void setCalendarType(int type) {
        adapter.setShowLunar(type);
    }

    /** Moves "today" to date. */
    public void setCalendarDate(Date date) {
        adapter.setCurrentDate(date);
    }

    /**
     * Shows the month of today (or of end, with showEndMonth) with begin, today and end marked.
     */
    public void show(boolean showEndMonth, Date begin, Date today, Date end) {
        requestHolidaysIfOld();
        adapter.setDates(begin, today, end);
        Calendar month = Calendar.getInstance();
        month.setTime(showEndMonth ? end : today);
        int year = month.get(Calendar.YEAR);
        int monthOfYear = month.get(Calendar.MONTH) + 1;
        adapter.setMonthOffset(0, 0, year, monthOfYear, month.get(Calendar.DAY_OF_MONTH));
        adapter.notifyDataSetChanged();
        title.setText(adapter.getDisplayYear() + "年" + adapter.getDisplayMonth() + "月");
    }

    /** Drops the days shown and stops waiting for the holiday list. */
    public void clearData() {
        if (holidayReceiver != null) {
            RequestRegistry.unregister(holidayReceiver);
            holidayReceiver = null;
        }
        grid.setAdapter(null);
    }

    private void requestHolidaysIfOld() {
        long saved = PreferenceStore.getLong(getContext(), "sp_status", "sp_key_gznhg_history_time", 0L);
        if (System.currentTimeMillis() / DAY_MILLIS != saved / DAY_MILLIS) {
            holidayReceiver = new HolidayDataReceiver(this);
            holidayReceiver.request();
        }
    }
}
