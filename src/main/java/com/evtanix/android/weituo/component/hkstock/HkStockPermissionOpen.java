package com.evtanix.android.weituo.component.hkstock;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.PermissionOpenCloseListener;
import com.evtanix.optimize.PermissionOpenHandler;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 港股通权限开通 (frame 3320): the account's HK Connect permission (3320/21650: ctrl 36730 the
 * state, 36731 the assets, 36732 the condition, 36733 1 when the risk disclosure is signed, 36734
 * 1 when open). Opening needs the disclosure signed first (the agreement page, frame 3321);
 * 3320/21651 opens it: text 3008 done or 3009 refused.
 */
public class HkStockPermissionOpen extends LinearLayout implements ComponentLifecycle, ComponentContainer,
        DataReceiver, View.OnClickListener {

    public static final int FRAME_ID = 3320;
    public static final int PAGE_QUERY = 21650;
    public static final int PAGE_OPEN = 21651;
    public static final int FRAME_AGREEMENT = 3321;
    public static final int TEXT_OPENED = 3008;

    private Handler handler;
    private TextView stateView;
    private TextView assetsView;
    private TextView conditionView;
    private Button openButton;
    private boolean signed;
    private boolean opened;

    public HkStockPermissionOpen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        handler = createHandler();
        stateView = (TextView) findViewById(R.id.ggt_permission_state);
        assetsView = (TextView) findViewById(R.id.ggt_permission_assets);
        conditionView = (TextView) findViewById(R.id.ggt_permission_condition);
        openButton = (Button) findViewById(R.id.ggt_permission_open);
        openButton.setOnClickListener(this);
    }

    /** The handler of the replies (0 the permission, 1 a message). */
    protected Handler createHandler() {
        return new PermissionOpenHandler(this);
    }

    /** The OK of the message dialog. */
    protected View.OnClickListener dismissListener(Dialog dialog) {
        return new PermissionOpenCloseListener(this, dialog);
    }

    /** The message of a text reply. */
    protected String messageOf(MessageResponse text) {
        return text.getUrl();
    }

    /** Opens the permission (the disclosure is signed). */
    protected void open() {
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_OPEN, getInstanceId(), "");
    }

    /** The permission arrived. */
    public void updateView(CtrlDataReply reply) {
        stateView.setText(text(reply, 36730));
        assetsView.setText(text(reply, 36731));
        conditionView.setText(text(reply, 36732));
        signed = "1".equals(reply.getValue(36733));
        opened = "1".equals(reply.getValue(36734));
        openButton.setEnabled(!opened);
        openButton.setText(opened ? R.string.ggt_permission_opened
                : signed ? R.string.ggt_permission_open : R.string.ggt_permission_read_agreement);
    }

    private static String text(CtrlDataReply reply, int id) {
        String value = reply.getValue(id);
        return value == null ? "" : value;
    }

    /** Shows the answer of the opening. */
    public void showDialog(String message) {
        Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.ggt_permission_title),
                message, getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(dismissListener(dialog));
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (opened) {
            return;
        }
        if (!signed) {
            RequestDispatcher.submitTask(new RequestPacket(1, FRAME_AGREEMENT));
            return;
        }
        open();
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
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_QUERY, getInstanceId(), "");
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            handler.sendMessage(handler.obtainMessage(0, response));
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            handler.sendMessage(handler.obtainMessage(1, messageOf(text)));
            if (text.getCount() == TEXT_OPENED) {
                request();
            }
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

    @Override
    public PageViewState getTitleStruct() {
        PageViewState title = new PageViewState();
        title.setTitle(getResources().getString(R.string.ggt_permission_title));
        return title;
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
