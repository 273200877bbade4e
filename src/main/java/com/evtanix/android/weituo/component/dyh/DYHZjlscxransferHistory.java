package com.evtanix.android.weituo.component.dyh;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.evtanix.android.weituo.component.WeituoQueryTablePage;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.HistoryHeaderRefreshTask;
import com.evtanix.optimize.HistoryMessageHandler;
import com.evtanix.optimize.HistoryNoDataToastTask;
import com.evtanix.optimize.HistoryNoopDialogClickListener;
import com.evtanix.optimize.HistoryQueryModel;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 多银行 资金流水查询 (page_weituo_dyhzjgl_zjlscx_container): the bank transfers of the account's
 * banks over the last 30 days (2622/1808, ctrls 36633 first and 36634 last day). The page's
 * handler takes table replies as message 1, a query without a login as 2 and text replies as 3.
 */
public class DYHZjlscxransferHistory extends WeituoQueryTablePage {

    public static final int FRAME = 2622;
    public static final int PAGE = 1808;
    static final int DAYS = 30;
    static final int WHAT_TEXT = 3;

    private static final int[] COLUMN_IDS = {2141, 2142, 2103, 118, 36621, 2105};
    private static final String[] COLUMN_NAMES = {"日期", "时间", "业务名称", "银行", "转账金额", "结果"};

    public DYHZjlscxransferHistory(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME;
        PAGE_ID = PAGE;
        tableWhat = 1;
        loginWhat = 2;
    }

    public static int[] getIds(DYHZjlscxransferHistory history) {
        return COLUMN_IDS;
    }

    public static String[] getTitles(DYHZjlscxransferHistory history) {
        return COLUMN_NAMES;
    }

    public static int[] getValueIds(DYHZjlscxransferHistory history) {
        return COLUMN_IDS;
    }

    /** Shows a table reply (from the page's handler); says when there is none. */
    public static void handleTableData(DYHZjlscxransferHistory history, FundResponse reply) {
        HistoryQueryModel columns = new HistoryQueryModel(history);
        history.fillModel(columns, reply);
        history.post(new HistoryHeaderRefreshTask(history, columns, columns.names));
        if (columns.rowCount == 0) {
            history.post(new HistoryNoDataToastTask(history));
        }
    }

    /** Shows a text reply (from the page's handler). */
    public static void handleTextMessage(DYHZjlscxransferHistory history, MessageResponse reply) {
        new AlertDialog.Builder(history.getContext())
                .setTitle(reply.getName() == null || reply.getName().length() == 0
                        ? history.getResources().getString(R.string.revise_notice) : reply.getName())
                .setMessage(reply.getUrl() == null ? "" : reply.getUrl())
                .setPositiveButton(history.getResources().getString(R.string.button_ok),
                        new HistoryNoopDialogClickListener(history))
                .create().show();
    }

    @Override
    protected void sendQuery() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        Calendar day = Calendar.getInstance();
        String last = format.format(day.getTime());
        day.add(Calendar.DAY_OF_MONTH, -DAYS);
        String first = format.format(day.getTime());
        request0("ctrlcount=2\r\nctrlid_0=36633\r\nctrlvalue_0=" + first + "\r\nctrlid_1=36634\r\nctrlvalue_1=" + last);
    }

    @Override
    protected void handleText(MessageResponse reply) {
        handler.sendMessage(handler.obtainMessage(WHAT_TEXT, reply));
    }

    @Override
    protected Handler createHandler() {
        return new HistoryMessageHandler(this);
    }
}
