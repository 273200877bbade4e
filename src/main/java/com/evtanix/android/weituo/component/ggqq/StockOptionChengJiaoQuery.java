package com.evtanix.android.weituo.component.ggqq;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtanix.optimize.ArrowResetDismissListener;
import com.evtanix.optimize.StockOptionChengJiaoEndDateSetListener;
import com.evtanix.optimize.QueryClickListener;
import com.evtanix.optimize.StockOptionChengJiaoMessageHandler;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.StockOptionChengJiaoDialogTask;
import com.evtanix.optimize.StockOptionChengJiaoStartDateSetListener;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Calendar;

/**
 * 成交查询 (frame 3604): the tabs 当日成交 (today's option deals) and 历史成交 (the deals of a range
 * chosen with the date chooser, at most {@link #MAX_DAYS} days).
 */
public class StockOptionChengJiaoQuery extends StockOptionDateQuery {

    private final Handler handler = new StockOptionChengJiaoMessageHandler(this, null);
    private TextView todayTab;
    private TextView historyTab;

    public StockOptionChengJiaoQuery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        todayTab = (TextView) findViewById(R.id.stock_option_tab_today);
        historyTab = (TextView) findViewById(R.id.stock_option_tab_history);
        todayTab.setOnClickListener(this);
        historyTab.setOnClickListener(this);
        findViewById(R.id.stock_option_query_button).setOnClickListener(new QueryClickListener(this));
        findViewById(R.id.stock_option_date_bar).setVisibility(View.GONE);
    }

    @Override
    protected PopupWindow.OnDismissListener createDismissListener() {
        return new ArrowResetDismissListener(this);
    }

    public static TextView getTodayTarget(StockOptionChengJiaoQuery q) {
        return q.todayTab;
    }

    public static TextView getHistoryTarget(StockOptionChengJiaoQuery q) {
        return q.historyTab;
    }

    @Override
    public void onClick(View v) {
        if (v == todayTab) {
            handler.sendMessage(Message.obtain(handler, 1, today()));
        } else if (v == historyTab) {
            findViewById(R.id.stock_option_date_bar).setVisibility(View.VISIBLE);
            requestQuery(this);
        } else {
            super.onClick(v);
        }
    }

    /** Checks the range and shows the history of it. */
    public static void requestQuery(StockOptionChengJiaoQuery q) {
        String start = getStartDate(q);
        String end = getEndDate(q);
        Long days = daysBetween(start, end);
        String problem = days == null ? "请选择查询的起始日期和结束日期" : days < 0 ? "起始日期不能晚于结束日期"
                : days > MAX_DAYS ? "查询区间不能超过一年" : null;
        if (problem != null) {
            q.post(new StockOptionChengJiaoDialogTask(q, "提示", problem));
            return;
        }
        q.closeDateChooser();
        q.handler.sendMessage(Message.obtain(q.handler, 2, start + " 至 " + end));
    }

    /** Shows the tab chosen (today's deals or the range's) with its dates, and asks the list for them. */
    public static void handleQueryResult(StockOptionChengJiaoQuery q, String range, TextView target) {
        int selected = ResourceUtil.getColor(q.getContext(), R.color.new_blue);
        int other = ResourceUtil.getColor(q.getContext(), R.color.text_dark_color);
        q.todayTab.setTextColor(target == q.todayTab ? selected : other);
        q.historyTab.setTextColor(target == q.historyTab ? selected : other);
        q.rangeView.setText(range);
        if (target == q.todayTab) {
            q.findViewById(R.id.stock_option_date_bar).setVisibility(View.GONE);
            q.list.query(null, null);
        } else {
            q.list.query(toRequestDate(getStartDate(q)), toRequestDate(getEndDate(q)));
        }
    }

    @Override
    public void onDateChoiceClick(View view, String date) {
        Calendar c = calendarOf(date);
        boolean start = view.getId() == R.id.start_date_et || view.getId() == R.id.start_date_iv;
        DatePickerDialog.OnDateSetListener listener = start ? new StockOptionChengJiaoStartDateSetListener(this) : new StockOptionChengJiaoEndDateSetListener(this);
        new DatePickerDialog(getContext(), listener, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onComfinButtonClick(String start, String end) {
        setStartDate(this, start);
        setEndDate(this, end);
        requestQuery(this);
    }
}
