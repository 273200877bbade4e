/*
 * Builds a six-week, 42-cell month grid, each cell holding a day number and LunarProvider text
 * joined by a dot, and renders it with markers for a start date, today and an end date. setDates
 * records the three dates, and setMonthOffset picks the shown month and rebuilds the cells through
 * refreshMonth and fillCells. getView then styles each cell from the cells array and the three
 * marker indexes. The dates and setShowLunar reach the cells only at the next setMonthOffset,
 * because only it rebuilds them.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Calendar;
import java.util.Date;

public class CalendarAdapter extends BaseAdapter {
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;
    // 一个月的天数
    private int daysInMonth = 0;
    // 每月第一天对应第几个星期
    private int leadingBlanks = 0;
    /**
     * Length of the month before the shown one, used to number the leading cells backwards from
     * its last day.
     */
    private int previousMonthDays = 0;
    // 数组 每个格子显示内容
    private String cells[] = new String[42];
    private Context context;
    private int displayYear;
    private int displayMonth;
    // 今天的年月日
    private int todayYear;
    private int todayMonth;
    private int todayDay;
    private LunarProvider lunarProvider = null;
    /**
     * Grid indexes of the today, start and end cells found by fillCells, or -1 when that date is
     * not in the grid.
     */
    private int selectedId = -1;
    private int currentId = -1;
    private int endId = -1;
    private Date currentDate = new Date();
    private int showLunar = 0;
    private int textDarkColor;
    private int textLightColor;

    public CalendarAdapter(Context context) {

        this.context = context;
        lunarProvider = new LunarProvider(this.context);
        textDarkColor = ResourceUtil.getColor(this.context, R.color.text_dark_color);
        textLightColor = ResourceUtil.getColor(this.context, R.color.text_light_color);
    }

    public void setMonthOffset(int jumpMonth, int jumpYear, int year, int month, int day) {
        int stepYear = year + jumpYear;
        int stepMonth = month + jumpMonth;
        // Adds the offsets and keeps the month in 1..12, carrying into the year: month 11 plus 3
        // gives 14, so the year rises by one and the month becomes 2; month 10 plus 2 gives 12,
        // which takes the first branch, so the year and month 12 stay.
        if (stepMonth > 0) {
            if ((stepMonth % 12) == 0) {
                stepYear += (stepMonth / 12) - 1;
                stepMonth = 12;
            } else {
                stepYear += (stepMonth / 12);
                stepMonth %= 12;
            }
        } else {
            stepYear += -1 + (stepMonth / 12);
            stepMonth = stepMonth % 12 + 12;
        }
        this.displayYear = stepYear;
        this.displayMonth = stepMonth;
        refreshMonth(displayYear, displayMonth);
    }

    public void setShowLunar(int showLunar) {
        this.showLunar = showLunar;
    }

    /**
     * Only the today fields change here; the grid keeps its old markers until setMonthOffset
     * rebuilds the cells.
     */
    public void setCurrentDate(Date datetime) {
        currentDate = datetime;
        updateToday();
    }

    public void setDates(Date start, Date today, Date end) {
        currentDate = today;
        setCalendarFields(start, today, end);
    }

    private void setCalendarFields(Date start, Date today, Date end) {
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(today);
        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH) + 1;
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTime(start);
        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH) + 1;
        startDay = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTime(end);
        endYear = calendar.get(Calendar.YEAR);
        endMonth = calendar.get(Calendar.MONTH) + 1;
        endDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public int getCount() {
        return cells.length;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.calendar_item,
                    null);
            convertView.setBackgroundColor(ResourceUtil.getColor(context, R.color.global_bg));
        }
        TextView dayText = (TextView) convertView
                .findViewById(R.id.tvtext);
        // Recycled views keep the colors, text and backgrounds of their last cell, so each of
        // these is reset before this cell's own styling is applied.
        dayText.setTextColor(textLightColor);
        TextView lunarText = (TextView) convertView
                .findViewById(R.id.info_text);
        lunarText.setTextColor(textLightColor);
        // Cells have the form day.lunar; when the lunar text is empty, split drops the trailing
        // empty part and cellstr has length 1, so no lunar text is shown.
        String[] cellstr = cells[index].split("\\.");
        String str = (cells[index].split("\\."))[0];
        lunarText.setText("");
        dayText.setBackgroundResource(0);
        //增加阴历月份的显示
        if (cellstr.length > 1) {
            String content = (cells[index].split("\\."))[1];
            // Lunar text and the shaded background appear only in columns 1 to 5, because
            // getFirstWeekday puts Sunday in column 0 and Saturday falls in column 6.
            if (index % 7 != 0 && index % 7 != 6) {
                dayText.setBackgroundResource(ResourceUtil.getDrawableRes(context, R.drawable.guozhai_calender_bg));
                lunarText.setText(content);
            }
        }
        // Only days of the shown month get the dark color, and their weekend columns go back to
        // light; leading and trailing days from the neighbouring months stay light.
        if ((index < (daysInMonth + leadingBlanks)) && (index >= leadingBlanks)) {
            dayText.setTextColor(textDarkColor);
            lunarText.setTextColor(textDarkColor);
            //周六，周天
            if (index % 7 == 0 || index % 7 == 6) {
                dayText.setTextColor(textLightColor);
                lunarText.setTextColor(textLightColor);
            }
        }

        dayText.setText(str);
        // The today cell wins over the start cell, which wins over the end cell, and each replaces
        // the lunar text with its own label.
        if (selectedId == index) {
            lunarText.setText("可用");
            lunarText.setTextColor(ResourceUtil.getColor(context, R.color.new_blue));
            dayText.setBackgroundResource(ResourceUtil.getDrawableRes(context, R.drawable.guozhai_blue_corners_bg));
        } else if (currentId == index) {
            lunarText.setText("今日");
            dayText.setBackgroundResource(ResourceUtil.getDrawableRes(context, R.drawable.guozhai_calender_bg));
        } else if (endId == index) {
            lunarText.setText("可取");
            lunarText.setTextColor(ResourceUtil.getColor(context, R.color.new_red));
            dayText.setBackgroundResource(ResourceUtil.getDrawableRes(context, R.drawable.guozhai_red_corners_bg));
        }
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getDisplayYear() {
        return displayYear;
    }

    public int getDisplayMonth() {
        return displayMonth;
    }

    private void updateToday() {
        if (currentDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentDate);

            this.todayYear = calendar.get(Calendar.YEAR);
            this.todayMonth = (calendar.get(Calendar.MONTH) + 1);
            this.todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    private void refreshMonth(int year, int month) {
        // 获得当月份的天数
        daysInMonth = getDaysInMonth(year, month);
        // 获得当月份1号的条目
        leadingBlanks = getFirstWeekday(year, month);
        // For month 1 this asks for month 0, which the lenient Calendar rolls back to December of
        // the previous year.
        previousMonthDays = getDaysInMonth(year, month - 1);
        // Applies when today is in the end month and the start month is the one before it,
        // including start month 12 with today month 1 of the next year. In that case the grid is
        // shifted down one blank week whenever the shifted month still fits in the 42 cells.
        if (todayYear == endYear && todayMonth == endMonth) {
            if ((startYear == todayYear &&
                    (startMonth + 1) == todayMonth ||
                    (startYear + 1) == todayYear &&
                            (startMonth + 1) % 12 == todayMonth)) {
                // A 30-day month starting in column 4 uses 34 cells, so 41 fits and the blanks
                // become 11; a 31-day month starting in column 5 would need 43 cells and is left
                // unshifted.
                if (daysInMonth + leadingBlanks + 7 <= cells.length) {
                    leadingBlanks += 7;
                }
            }
        }
        fillCells(year, month);
    }

    private int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so subtracting one gives the number of
     * blank cells before the 1st, with Sunday in column 0.
     */
    private int getFirstWeekday(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        //设置1号
        calendar.set(year, month - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Clears the three marker indexes, then fills the leading cells with the previous month's last
     * days, the middle cells with the shown month, and the trailing cells with the next month
     * counting up from 1.
     */
    private void fillCells(int year, int month) {
        int count = 1; //下一个月的条目
        selectedId = -1;
        currentId = -1;
        endId = -1;
        for (int i = 0; i < cells.length; i++) {
            //上个月的条目
            if (i < leadingBlanks) {
                // The first leading cell shows previousMonthDays - leadingBlanks + 1: with 31
                // previous days and 3 blanks, cells 0 to 2 show 29, 30 and 31.
                int cnt = previousMonthDays - leadingBlanks + 1;
                String lunarString
                        = lunarProvider.getLunarText(year, month - 1, cnt + i, showLunar);
                cells[i] = (cnt + i + "." + lunarString);

                //判断是否为起始日期
                if (startYear * 12 + startMonth == year * 12 + month - 1 && startDay == cnt + i) {
                    currentId = i;
                }
            } else if (i < daysInMonth + leadingBlanks) {
                int cnt = i - leadingBlanks + 1;


                //获取当月的条目
                String lunarStr = lunarProvider.getLunarText(year, month, i - leadingBlanks + 1, showLunar);
                cells[i] = (i - leadingBlanks + 1 + "."
                        + lunarStr);

                // The if-else chain gives each cell only one role, so when today equals the start
                // date only selectedId is set for that cell.
                if (todayYear == year && todayMonth == month && todayDay == cnt) {
                    selectedId = i;
                } else if (startYear == year && startMonth == month && startDay == cnt) {
                    currentId = i;
                } else if (endYear == year && endMonth == month && endDay == cnt) {
                    endId = i;
                }
            } else {
                //获取下个月的条目

                String lunarString = lunarProvider.getLunarText(year, month + 1, count, showLunar);
                cells[i] = (count + "."
                        + lunarString);

                //判断是否为截止日期
                if (endYear * 12 + endMonth == year * 12 + month + 1 && endDay == count) {
                    endId = i;
                }
                count += 1;
            }
        }
    }
}
