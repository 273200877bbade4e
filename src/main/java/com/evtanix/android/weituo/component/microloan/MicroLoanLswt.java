package com.evtanix.android.weituo.component.microloan;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.optimize.MicroLoanLswtEndDateSetListener;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.HeaderUpdater;
import com.evtanix.optimize.MicroLoanLswtHandler;
import com.evtanix.optimize.MicroLoanLswtHelper;
import com.evtanix.optimize.ShowNoDataDialogRunnable;
import com.evtanix.optimize.MicroLoanLswtStartDateSetListener;

/**
 * 历史委托: the pledge-loan orders of a date range (2601/21519, 36633/36634 = yyyyMMdd).
 */
public class MicroLoanLswt extends MicroLoanHistoryPage {

    /** Order no, date, time, business, code, name, shares, amount, state. */
    private static final int[] DATA_IDS = {2135, 2139, 2140, 2109, 2102, 2103, 2126, 2129, 2105};
    private static final String[] DATA_HEADERS = {"委托编号", "委托日期", "委托时间", "业务类型", "证券代码", "证券名称",
        "数量", "金额", "状态"};

    public MicroLoanLswt(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = 21519;
    }

    public static int[] getDataIds(MicroLoanLswt page) {
        return DATA_IDS;
    }

    public static String[] getDataHeaders(MicroLoanLswt page) {
        return DATA_HEADERS;
    }

    public static int[] getColumnIds(MicroLoanLswt page) {
        return DATA_IDS;
    }

    public static String formatDisplayDate(MicroLoanLswt page, int year, int month, int day) {
        return displayDate(year, month, day);
    }

    public static String formatQueryDate(MicroLoanLswt page, int year, int month, int day) {
        return queryDate(year, month, day);
    }

    public static void setStartDisplayDate(MicroLoanLswt page, String date) {
        page.startDisplayDate = date;
    }

    public static String getStartDisplayDate(MicroLoanLswt page) {
        return page.startDisplayDate;
    }

    public static void setEndDisplayDate(MicroLoanLswt page, String date) {
        page.endDisplayDate = date;
    }

    public static String getEndDisplayDate(MicroLoanLswt page) {
        return page.endDisplayDate;
    }

    public static void setStartQueryDate(MicroLoanLswt page, String date) {
        page.startQueryDate = date;
    }

    public static void setEndQueryDate(MicroLoanLswt page, String date) {
        page.endQueryDate = date;
    }

    public static TextView getStartDateView(MicroLoanLswt page) {
        return page.startDateView;
    }

    public static TextView getEndDateView(MicroLoanLswt page) {
        return page.endDateView;
    }

    /** Shows the orders of a reply; tells the user when there are none. */
    public static void handleNewsBundle(MicroLoanLswt page, FundResponse reply) {
        MicroLoanLswtHelper columns = new MicroLoanLswtHelper(page);
        page.fillModel(columns, reply);
        page.post(new HeaderUpdater(page, columns, columns.names));
        if (columns.rowCount == 0) {
            page.post(new ShowNoDataDialogRunnable(page));
        }
    }

    @Override
    protected DatePickerDialog.OnDateSetListener createDateListener(boolean start) {
        return start ? new MicroLoanLswtStartDateSetListener(this) : new MicroLoanLswtEndDateSetListener(this);
    }

    @Override
    protected Handler createHandler() {
        return new MicroLoanLswtHandler(this);
    }
}
