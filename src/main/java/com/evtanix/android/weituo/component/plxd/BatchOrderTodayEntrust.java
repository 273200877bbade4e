package com.evtanix.android.weituo.component.plxd;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.weituo.component.WeituoQueryTablePage;
import com.evtanix.optimize.BaseListModel;
import com.evtanix.optimize.CancelOrderDismissListener;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.BatchOrderCancelAllDismissClickListener;
import com.evtanix.optimize.DismissOnlyClickListener;
import com.evtanix.optimize.EntrustMessageHandler;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestDismissClickListener;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 批量下单 当日委托 (page_weituo_batch_order_today_entrust): today's orders (2610/20506) and the
 * cancelling of all of them that still wait (批量撤单: 2610/22303, answered by a text: 3008 with
 * how many were cancelled, 3009 when none could be).
 */
public class BatchOrderTodayEntrust extends WeituoQueryTablePage implements View.OnClickListener {

    public static final int FRAME = 2610;
    public static final int PAGE_ORDERS = 20506;
    public static final int PAGE_CANCEL_ALL = 22303;
    static final String STATE_WAITING = "已报";

    static final int WHAT_NONE = 1;
    static final int WHAT_CONFIRM = 2;
    static final int WHAT_RESULT = 4;

    private static final int[] COLUMN_IDS = {2140, 2109, 2102, 2103, 2127, 2126, 2128, 2105, 2135};
    private static final String[] COLUMN_NAMES = {"委托时间", "操作", "证券代码", "证券名称", "委托价格", "委托数量",
        "成交数量", "状态", "合同编号"};

    /** Receives the answer of the cancelling (its own request id). */
    private final DataReceiver cancelReceiver = new DataReceiver() {
        @Override
        public void receive(Response response) {
            if (response instanceof MessageResponse) {
                handler.sendMessage(handler.obtainMessage(WHAT_RESULT, response));
            }
        }

        @Override
        public void request() {
            RequestDispatcher.sendRequestDefault(FRAME, PAGE_CANCEL_ALL, getQueryInstanceId(BatchOrderTodayEntrust.this), null);
        }
    };

    public BatchOrderTodayEntrust(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_ORDERS;
        tableWhat = -1;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.plxd_cancel_all_btn).setOnClickListener(this);
    }

    /** The id the cancelling's answer comes back to. */
    public static int getQueryInstanceId(BatchOrderTodayEntrust entrust) {
        try {
            return RequestRegistry.getInstanceId(entrust.cancelReceiver);
        } catch (RequestException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /** The id the list comes back to. */
    public static int getRefreshInstanceId(BatchOrderTodayEntrust entrust) {
        return entrust.getInstanceId();
    }

    /** A one-button notice. */
    public static void showTipDialog(BatchOrderTodayEntrust entrust, String title, String message) {
        Dialog dialog = DialogFactory.createDialog(entrust.getContext(), title, message,
                entrust.getResources().getString(R.string.ok_str));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new DismissOnlyClickListener(entrust, dialog));
        dialog.show();
    }

    /** Asks whether to cancel all waiting orders; OK sends the cancelling. */
    public static void showConfirmDialog(BatchOrderTodayEntrust entrust, String message) {
        Dialog dialog = DialogFactory.createDialog(entrust.getContext(),
                entrust.getResources().getString(R.string.plxd_cancel_all), message,
                entrust.getResources().getString(R.string.button_cancel), entrust.getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new RequestDismissClickListener(entrust, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new BatchOrderCancelAllDismissClickListener(entrust, dialog));
        dialog.show();
    }

    /** The answer of the cancelling; closing it loads the list again. */
    public static void showEntrustData(BatchOrderTodayEntrust entrust, MessageResponse reply) {
        Dialog dialog = DialogFactory.createDialog(entrust.getContext(), reply.getName(), reply.getUrl(),
                entrust.getResources().getString(R.string.ok_str));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new CancelOrderDismissListener(entrust, dialog));
        dialog.show();
    }

    /** After the cancelling's answer: the list is loaded again. */
    public static void handleConfirm(BatchOrderTodayEntrust entrust) {
        entrust.request();
    }

    @Override
    protected Handler createHandler() {
        return new EntrustMessageHandler(this);
    }

    @Override
    protected void handleTable(FundResponse reply) {
        BaseListModel columns = new BaseListModel(this);
        columns.ids = COLUMN_IDS;
        columns.names = COLUMN_NAMES;
        fillModel(columns, reply);
        header.setModel(columns);
        header.setValues(COLUMN_NAMES, COLUMN_IDS);
        listview.setListHeader(header);
        simpleListAdapter.notifyDataSetChanged();
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            final FundResponse table = (FundResponse) response;
            post(new Runnable() {
                @Override
                public void run() {
                    handleTable(table);
                }
            });
        } else {
            super.receive(response);
        }
    }

    /** 批量撤单: nothing to cancel is said at once, else the orders are counted in the question. */
    @Override
    public void onClick(View v) {
        int waiting = 0;
        for (int r = 0; model != null && r < model.rowCount; r++) {
            if (STATE_WAITING.equals(valueAt(r, 2105))) {
                waiting++;
            }
        }
        if (waiting == 0) {
            handler.sendEmptyMessage(WHAT_NONE);
        } else {
            handler.sendMessage(handler.obtainMessage(WHAT_CONFIRM, "您有" + waiting + "笔未成交委托，确定全部撤单吗？"));
        }
    }

    @Override
    public void onRemove() {
        RequestRegistry.removeInstance(cancelReceiver);
        super.onRemove();
    }
}
