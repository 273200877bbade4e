package com.evtanix.android.weituo.component;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TransferResultAdapter;
import com.evtanix.optimize.TransferResultCancelClick;
import com.evtanix.optimize.TransferResultDismissListener;
import com.evtanix.optimize.TransferResultItemModel;
import com.evtanix.optimize.TransferResultPayloadTask;
import com.evtanix.optimize.TransferResultRefreshTask;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 转账记录: today's bank transfers of the account (2622/1807, page_weituo_transfer_results), one
 * row per transfer (business, amount, date and time, result). A text answer is shown in a dialog.
 */
public class WeiTuoTransferResult extends LinearLayout implements ComponentLifecycle, ComponentContainer, DataReceiver {

    public static final int FRAME_ID = 2622;
    public static final int PAGE_TODAY = 1807;

    private ListView listView;
    private TextView emptyView;
    private TransferResultAdapter adapter;
    private TransferResultItemModel[] items;

    public WeiTuoTransferResult(Context context) {
        super(context);
    }

    public WeiTuoTransferResult(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static TransferResultItemModel[] getItems(WeiTuoTransferResult result) {
        return result.items;
    }

    /** Shows the records. */
    public static void setItems(WeiTuoTransferResult result, TransferResultItemModel[] items) {
        result.items = items;
        result.adapter.notifyDataSetChanged();
        if (result.emptyView != null) {
            result.emptyView.setVisibility(items == null || items.length == 0 ? VISIBLE : GONE);
        }
    }

    public static void showPayload(WeiTuoTransferResult result, String title, String text) {
        Dialog dialog = DialogFactory.createDialog(result.getContext(), title, text,
                result.getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new TransferResultCancelClick(result, dialog));
        dialog.setOnDismissListener(new TransferResultDismissListener(result));
        dialog.show();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) findViewById(R.id.transfer_result_list);
        emptyView = (TextView) findViewById(R.id.transfer_result_empty);
        adapter = new TransferResultAdapter(this, null);
        listView.setAdapter(adapter);
    }

    protected int getInstanceId() {
        try {
            return RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            return -1;
        }
    }

    @Override
    public void request() {
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_TODAY, getInstanceId(), "");
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            FundResponse table = (FundResponse) response;
            String[] names = table.getStringArray(2103);
            String[] banks = table.getStringArray(118);
            String[] amounts = table.getStringArray(36621);
            String[] dates = table.getStringArray(2141);
            String[] times = table.getStringArray(2142);
            String[] states = table.getStringArray(2105);
            int rows = table.getCount();
            TransferResultItemModel[] records = new TransferResultItemModel[rows];
            for (int r = 0; r < rows; r++) {
                TransferResultItemModel model = new TransferResultItemModel();
                model.setName(cell(names, r) + " " + cell(banks, r));
                model.setCode(cell(amounts, r));
                model.setRemark(cell(dates, r) + " " + cell(times, r));
                model.setStatus("成功".equals(cell(states, r)) ? 0 : 1);
                model.setPosition(r);
                records[r] = model;
            }
            // the adapter takes the rows on the UI thread, just before its notice
            post(new Runnable() {
                @Override
                public void run() {
                    items = records;
                }
            });
            post(new TransferResultRefreshTask(this));
        } else if (response instanceof MessageResponse) {
            post(new TransferResultPayloadTask(this, (MessageResponse) response));
        }
    }

    private static String cell(String[] column, int row) {
        return column != null && row < column.length && column[row] != null ? column[row] : "";
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
        RequestRegistry.unregister(this);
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

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setTitle(getResources().getString(R.string.transfer_records_title));
        return state;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onComponentContainerForeground() {
    }

    @Override
    public void onComponentContainerBackground() {
    }

    @Override
    public void onComponentContainerRemove() {
    }
}
