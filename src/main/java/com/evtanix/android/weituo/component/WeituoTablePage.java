package com.evtanix.android.weituo.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.Button;

import com.evtanix.android.component.ColumnDragableTableWeiTuo;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.CtrlDataReply;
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
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Base of the trading pages built around a table (queries, cancel lists, order forms with the
 * holdings below them).
 * <ul>
 * <li>Requests: set {@link #FRAME_ID}/{@link #PAGE_ID} and call {@link #request0(String)} (or the
 * overloads); the page registers itself as the receiver ({@link #getInstanceId()}).</li>
 * <li>Replies: {@link #receive(Response)} hands each reply to the UI thread:
 * {@link #handleTableDataReply(FundResponse)}, {@link #handleCtrlDataReply(CtrlDataReply)} or
 * {@link #handleTextDataReply(MessageResponse)} (default: a dialog with the text).</li>
 * <li>Dialogs: {@link #showMsgDialog(int, String, boolean)}, {@link #showRetMsgDialog(String)},
 * {@link #showAlter(String)}.</li>
 * </ul>
 * The lifecycle and container methods are empty defaults; {@link #onRemove()} unregisters the
 * page.
 */
public abstract class WeituoTablePage extends ColumnDragableTableWeiTuo implements
        ComponentLifecycle, ComponentContainer, DataReceiver {

    /** Message type of {@link #showMsgDialog}: a notice. */
    public static final int MSG_TYPE_NOTICE = 0;
    /** Message type of {@link #showMsgDialog}: an error. */
    public static final int MSG_TYPE_ERROR = 1;

    /** Frame id of {@link #request0(String)}; -1 until the page sets it. */
    public int FRAME_ID = -1;
    /** Page id of {@link #request0(String)}; -1 until the page sets it. */
    public int PAGE_ID = -1;

    /** Runs reply handling on the UI thread. */
    protected final Handler replyHandler = new Handler(Looper.getMainLooper());

    public WeituoTablePage(Context context) {
        super(context);
    }

    public WeituoTablePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The id under which replies for this page come back. -1 when it can't be had. */
    public int getInstanceId() {
        int instance = -1;
        try {
            instance = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return instance;
    }

    /** Sends the page's default request: request0("") when both ids are set. */
    @Override
    public void request() {
        if (FRAME_ID != -1 && PAGE_ID != -1) {
            request0("");
        }
    }

    public void request0(String params) {
        request0(FRAME_ID, PAGE_ID, params);
    }

    public void request0(int pageId, String params) {
        request0(FRAME_ID, pageId, params);
    }

    public void request0(int frameId, int pageId, String params) {
        RequestDispatcher.sendRequestDefault(frameId, pageId, getInstanceId(), params);
    }

    @Override
    public void receive(final Response response) {
        if (response instanceof FundResponse) {
            replyHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleTableDataReply((FundResponse) response);
                }
            });
        } else if (response instanceof CtrlDataReply) {
            replyHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleCtrlDataReply((CtrlDataReply) response);
                }
            });
        } else if (response instanceof MessageResponse) {
            replyHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleTextDataReply((MessageResponse) response);
                }
            });
        }
    }

    /**
     * A table reply; by default it fills {@link #model} (when the page has one) and the list.
     */
    public void handleTableDataReply(FundResponse table) {
        if (model != null && simpleListAdapter != null) {
            handleTableDataReply(table, model);
        }
    }

    /** A control-value reply (quotes, available amounts...); nothing by default. */
    public void handleCtrlDataReply(CtrlDataReply ctrl) {
    }

    /**
     * Shows a message dialog with an OK button.
     *
     * @param type {@link #MSG_TYPE_NOTICE} or {@link #MSG_TYPE_ERROR} (selects the title)
     * @param refresh true: the page sends {@link #request()} again when the dialog closes (after
     *            an order or a cancel that changed the data)
     */
    public void showMsgDialog(int type, String msg, boolean refresh) {
        String title = getResources().getString(
                type == MSG_TYPE_ERROR ? R.string.error : R.string.system_info);
        Dialog dialog = DialogFactory.createDialog(getContext(), title, msg == null ? "" : msg,
                getResources().getString(R.string.button_ok));
        Button ok = (Button) dialog.findViewById(R.id.ok_btn);
        ok.setOnClickListener(new DismissClick(dialog));
        if (refresh) {
            dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(android.content.DialogInterface d) {
                    request();
                }
            });
        }
        dialog.show();
    }

    public void showMsgDialog(int type, String msg) {
        showMsgDialog(type, msg, false);
    }

    /** Shows the text of a server reply (the result of a submission). */
    public void showRetMsgDialog(String msg) {
        showMsgDialog(MSG_TYPE_NOTICE, msg, false);
    }

    /** Shows a warning about the input. */
    public void showAlter(String msg) {
        showMsgDialog(MSG_TYPE_NOTICE, msg, false);
    }

    private static final class DismissClick implements android.view.View.OnClickListener {
        private final Dialog dialog;

        DismissClick(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(android.view.View v) {
            dialog.dismiss();
        }
    }

    // ComponentLifecycle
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
        RequestRegistry.removeInstance(this);
        replyHandler.removeCallbacksAndMessages(null);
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

    public int OnNotifyProcess(String param) {
        return 0;
    }

    // ComponentContainer
    @Override
    public PageViewState getTitleStruct() {
        return null;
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
