package com.evtanix.android.weituo.component.bjhg;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.evtanix.optimize.BaseListModel;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.LsTransactionHandler;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 报价回购 历史委托 (page_repurchase_lswt): the quote-repo orders of the last 30 days (2979/2008,
 * ctrls 36633 first and 36634 last day, yyyyMMdd). The page's handler takes table replies as
 * message 7 and text replies as message 8.
 */
public class TransactionLSWeiTuoPage extends RePurChaseTablePage {

    /** Handler message of a text reply. */
    static final int WHAT_TEXT = 8;
    static final int DAYS = 30;

    private static final int[] COLUMN_IDS = {2141, 2142, 2109, 2102, 2103, 2126, 2135, 2105};
    private static final String[] COLUMN_NAMES = {"委托日期", "委托时间", "业务名称", "产品代码", "产品名称", "金额", "合同编号", "结果"};

    public TransactionLSWeiTuoPage(Context context, AttributeSet attrs) {
        super(context, attrs, 2008);
    }

    /** A table reply (from the page's handler). */
    public static void showTable(TransactionLSWeiTuoPage page, FundResponse reply) {
        page.showTable(reply);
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
    BaseListModel createModel() {
        BaseListModel columns = new BaseListModel(this);
        columns.ids = COLUMN_IDS;
        columns.names = COLUMN_NAMES;
        return columns;
    }

    @Override
    Runnable createRefresher(final BaseListModel columns, final String[] names) {
        return new Runnable() {
            @Override
            public void run() {
                header.setModel(columns);
                header.setValues(names, COLUMN_IDS);
                listview.setListHeader(header);
                simpleListAdapter.notifyDataSetChanged();
            }
        };
    }

    @Override
    Runnable createNoRecordNotice() {
        return new Runnable() {
            @Override
            public void run() {
                ToastMaker.makeText(getContext(), getResources().getString(R.string.no_record_return), 4000, 0).show();
            }
        };
    }

    @Override
    protected void handleText(MessageResponse reply) {
        handler.sendMessage(handler.obtainMessage(WHAT_TEXT, reply));
    }

    @Override
    protected Handler createHandler() {
        return new LsTransactionHandler(this);
    }
}
