package com.evtanix.android.component.zheshang;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.AfterDismissListener;
import com.evtanix.optimize.AfterOpenClickListener;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.HkPermissionAfterHandler;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.UiEvent;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * After the HK-stock-connect permission was applied for: asks the server for the result
 * (2601/21460) until it is final. While it is being handled the waiting time shows and the query
 * repeats every 3 s; text reply 1 = opened, 0 = refused (a dialog; OK goes on to HK trading or
 * back to the application), 2 = still being handled.
 */
public class HkStockPermissionOpenAfter extends LinearLayout implements ComponentLifecycle, DataReceiver {

    static final int FRAME_ID = 2601;
    static final int PAGE_ID = 21460;
    static final int RESULT_REFUSED = 0;
    static final int RESULT_OPENED = 1;
    static final long RETRY_MS = 3000;

    private final HkPermissionAfterHandler handler = new HkPermissionAfterHandler(this);
    private TextView latencyView;
    private long startTime;
    private boolean waiting;

    public HkStockPermissionOpenAfter(Context context) {
        super(context);
    }

    public HkStockPermissionOpenAfter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static TextView getLatencyView(HkStockPermissionOpenAfter page) {
        return page.latencyView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        latencyView = (TextView) findViewById(R.id.hk_permission_latency);
    }

    /** The final result: OK goes on (success) or back to the application. */
    public void showRetMsgDialog(String message, boolean success) {
        Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.system_info), message,
                getResources().getString(R.string.button_cancel), getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new AfterOpenClickListener(this, dialog, success));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new AfterDismissListener(this, dialog));
        dialog.show();
    }

    /** Leaves the page. */
    public void doForBackEvent() {
        RequestDispatcher.submitTask(new UiEvent(1));
    }

    @Override
    public void request() {
        try {
            RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_ID, RequestRegistry.getInstanceId(this), "");
        } catch (RequestException e) {
            e.printStackTrace();
            if (waiting) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (waiting) {
                            request();
                        }
                    }
                }, RETRY_MS);
            }
        }
    }

    @Override
    public void receive(Response response) {
        if (!(response instanceof MessageResponse)) {
            return;
        }
        MessageResponse message = (MessageResponse) response;
        if (message.getId() == RESULT_OPENED) {
            waiting = false;
            handler.obtainMessage(2, message.getUrl()).sendToTarget();
        } else if (message.getId() == RESULT_REFUSED) {
            waiting = false;
            handler.obtainMessage(4, message.getUrl()).sendToTarget();
        } else if (message.getId() < 0) {
            waiting = false;
            handler.obtainMessage(4, message.getUrl()).sendToTarget();
        } else {
            long seconds = (System.currentTimeMillis() - startTime) / 1000;
            handler.obtainMessage(1, getResources().getString(R.string.hk_permission_waiting, message.getUrl(), seconds))
                    .sendToTarget();
            if (waiting) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (waiting) {
                            request();
                        }
                    }
                }, RETRY_MS);
            }
        }
    }

    @Override
    public void onForeground() {
        startTime = System.currentTimeMillis();
        waiting = true;
    }

    @Override
    public void onBackground() {
        waiting = false;
    }

    @Override
    public void onRemove() {
        waiting = false;
        RequestRegistry.unregister(this);
    }

    @Override
    public void onPageFinishInflate() {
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
