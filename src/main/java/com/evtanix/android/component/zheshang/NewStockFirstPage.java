package com.evtanix.android.component.zheshang;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.NewStockDialogDismissListener;
import com.evtanix.optimize.NewStockFirstPageHandler;
import com.evtanix.optimize.NewStockMenuAdapter;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Zheshang new-stock menu: today's subscriptions, the issue calendar and the subscription quota.
 * An item opens its frame; the quota item (value 0) asks the server for the account's quota
 * (2601/21301) and shows the answer. The menu itself asks nothing when it shows.
 */
public class NewStockFirstPage extends LinearLayout implements ComponentLifecycle, DataReceiver,
        AdapterView.OnItemClickListener {

    static final int QUOTA_ITEM = 0;
    static final int FRAME_ID = 2601;
    static final int QUOTA_PAGE = 21301;

    private final NewStockFirstPageHandler handler = new NewStockFirstPageHandler(this);
    private int[] values;

    public NewStockFirstPage(Context context) {
        super(context);
    }

    public NewStockFirstPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        values = getResources().getIntArray(R.array.zs_newstock_menu_values);
        NewStockMenuAdapter adapter = new NewStockMenuAdapter(this);
        adapter.setItems(getResources().getStringArray(R.array.zs_newstock_menu_names), values);
        ListView menu = (ListView) findViewById(R.id.newstock_menu);
        menu.setAdapter(adapter);
        menu.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (values[position] == QUOTA_ITEM) {
            requestQuota();
        } else {
            handler.obtainMessage(1, Integer.valueOf(values[position])).sendToTarget();
        }
    }

    /** Shows a message with one OK button. */
    public void showDialog(String message) {
        Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.system_info), message,
                getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new NewStockDialogDismissListener(this, dialog));
        dialog.show();
    }

    @Override
    public void request() {
    }

    private void requestQuota() {
        try {
            RequestDispatcher.sendRequestDefault(FRAME_ID, QUOTA_PAGE, RequestRegistry.getInstanceId(this), "");
        } catch (RequestException e) {
            e.printStackTrace();
            showDialog(e.getMessage());
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof MessageResponse) {
            Message msg = handler.obtainMessage(0, ((MessageResponse) response).getUrl());
            handler.sendMessage(msg);
        }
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
}
