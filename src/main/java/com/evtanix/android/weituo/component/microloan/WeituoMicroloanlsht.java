package com.evtanix.android.weituo.component.microloan;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.MicroloanlshtEndDateListener;
import com.evtanix.optimize.MicroloanlshtHandler;
import com.evtanix.optimize.MicroloanlshtHeaderModel;
import com.evtanix.optimize.MicroloanlshtHeaderUpdateTask;
import com.evtanix.optimize.MicroloanlshtNoHistoryTask;
import com.evtanix.optimize.MicroloanlshtNoticeTask;
import com.evtanix.optimize.MicroloanlshtStartDateListener;

/**
 * 历史合约: the pledge-loan contracts settled in a date range (2601/21527, 36633/36634 =
 * yyyyMMdd).
 */
public class WeituoMicroloanlsht extends MicroLoanHistoryPage {

    /** Contract no, code, name, pledged shares, loan, repaid, start, due, rate, status. */
    private static final int[] DATA_IDS = {36800, 2102, 2103, 36811, 36801, 36802, 36809, 36803, 36805, 36808};
    private static final String[] COLUMN_TITLES = {"合同编号", "证券代码", "证券名称", "质押股数", "借款金额", "已还金额",
        "起始日", "到期日", "年利率", "合同状态"};

    private String noticeMessage = "";

    public WeituoMicroloanlsht(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = 21527;
    }

    public static int[] getDataIds(WeituoMicroloanlsht page) {
        return DATA_IDS;
    }

    public static String[] getColumnTitles(WeituoMicroloanlsht page) {
        return COLUMN_TITLES;
    }

    public static int[] getHeaderIds(WeituoMicroloanlsht page) {
        return DATA_IDS;
    }

    public static String getNoticeMessage(WeituoMicroloanlsht page) {
        return page.noticeMessage;
    }

    public static String formatShowDate(WeituoMicroloanlsht page, int year, int month, int day) {
        return displayDate(year, month, day);
    }

    public static String formatRequestDate(WeituoMicroloanlsht page, int year, int month, int day) {
        return queryDate(year, month, day);
    }

    public static void setStartShowDate(WeituoMicroloanlsht page, String date) {
        page.startDisplayDate = date;
    }

    public static String getStartShowDate(WeituoMicroloanlsht page) {
        return page.startDisplayDate;
    }

    public static void setEndShowDate(WeituoMicroloanlsht page, String date) {
        page.endDisplayDate = date;
    }

    public static String getEndShowDate(WeituoMicroloanlsht page) {
        return page.endDisplayDate;
    }

    public static void setStartRequestDate(WeituoMicroloanlsht page, String date) {
        page.startQueryDate = date;
    }

    public static void setEndRequestDate(WeituoMicroloanlsht page, String date) {
        page.endQueryDate = date;
    }

    public static TextView getStartDateView(WeituoMicroloanlsht page) {
        return page.startDateView;
    }

    public static TextView getEndDateView(WeituoMicroloanlsht page) {
        return page.endDateView;
    }

    /** Shows the contracts of a reply; tells the user when there are none. */
    public static void handleReply(WeituoMicroloanlsht page, FundResponse reply) {
        MicroloanlshtHeaderModel headerModel = new MicroloanlshtHeaderModel(page);
        page.fillModel(headerModel, reply);
        page.post(new MicroloanlshtHeaderUpdateTask(page, headerModel, headerModel.names));
        if (headerModel.rowCount == 0) {
            page.post(new MicroloanlshtNoHistoryTask(page));
        }
    }

    @Override
    protected Runnable createTextTask(MessageResponse reply) {
        noticeMessage = reply.getUrl();
        return new MicroloanlshtNoticeTask(this);
    }

    @Override
    protected DatePickerDialog.OnDateSetListener createDateListener(boolean start) {
        return start ? new MicroloanlshtStartDateListener(this) : new MicroloanlshtEndDateListener(this);
    }

    @Override
    protected Handler createHandler() {
        return new MicroloanlshtHandler(this);
    }
}
