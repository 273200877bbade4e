package com.evtanix.android.weituo.component.ggqq;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import com.evtanix.optimize.StockOptionWeiTuoEndDateSetListener;
import com.evtanix.optimize.StockOptionWeiTuoPopupDismissListener;
import com.evtanix.optimize.StockOptionWeiTuoQueryClickListener;
import com.evtanix.optimize.StockOptionWeiTuoMessageHandler;
import com.evtanix.optimize.StockOptionQueryDialogRunnable;
import com.evtanix.optimize.StockOptionWeiTuoStartDateSetListener;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Calendar;

/**
 * 委托查询 (frame 3603): the option orders of today, or of a range chosen with the date chooser
 * (at most {@link #MAX_DAYS} days, the start not after the end).
 */
public class StockOptionWeiTuoQuery extends StockOptionDateQuery {

    private final Handler handler = new StockOptionWeiTuoMessageHandler(this, null);

    public StockOptionWeiTuoQuery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.stock_option_query_button).setOnClickListener(new StockOptionWeiTuoQueryClickListener(this));
    }

    @Override
    protected PopupWindow.OnDismissListener createDismissListener() {
        return new StockOptionWeiTuoPopupDismissListener(this);
    }

    public static String getNoChooseTitle(StockOptionWeiTuoQuery q) {
        return "请选择日期";
    }

    public static String getIntervalTitle(StockOptionWeiTuoQuery q) {
        return "查询区间有误";
    }

    public static void showErrorMessage(StockOptionWeiTuoQuery q, String message, String title) {
        q.post(new StockOptionQueryDialogRunnable(q, title, message));
    }

    /** Checks the range and asks the list for its orders. */
    public static void doQuery(StockOptionWeiTuoQuery q) {
        String start = getStartDate(q);
        String end = getEndDate(q);
        Long days = daysBetween(start, end);
        if (days == null) {
            q.handler.sendMessage(Message.obtain(q.handler, 1, "请选择查询的起始日期和结束日期"));
        } else if (days < 0) {
            q.handler.sendMessage(Message.obtain(q.handler, 2, "起始日期不能晚于结束日期"));
        } else if (days > MAX_DAYS) {
            q.handler.sendMessage(Message.obtain(q.handler, 2, "查询区间不能超过一年"));
        } else {
            q.closeDateChooser();
            q.rangeView.setText(start + " 至 " + end);
            if (start.equals(today()) && end.equals(today())) {
                q.list.query(null, null);
            } else {
                q.list.query(toRequestDate(start), toRequestDate(end));
            }
        }
    }

    @Override
    public void onDateChoiceClick(View view, String date) {
        Calendar c = calendarOf(date);
        boolean start = view.getId() == R.id.start_date_et || view.getId() == R.id.start_date_iv;
        DatePickerDialog.OnDateSetListener listener = start ? new StockOptionWeiTuoStartDateSetListener(this) : new StockOptionWeiTuoEndDateSetListener(this);
        new DatePickerDialog(getContext(), listener, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onComfinButtonClick(String start, String end) {
        setStartDate(this, start);
        setEndDate(this, end);
        doQuery(this);
    }
}
