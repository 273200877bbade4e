package com.evtanix.android.weituo.component.hkustrade;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.InputEntry;
import com.evtanix.optimize.InputFieldManager;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.ModalManager;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.PasswordClickListener;
import com.evtanix.optimize.PasswordDialogCancelListener;
import com.evtanix.optimize.HkUsRevisePasswordOkClickListener;
import com.evtanix.optimize.PasswordImeListener;
import com.evtanix.optimize.PasswordTouchListener;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RevisePasswordDismissCallback;
import com.evtanix.optimize.HkUsRevisePasswordDismissListener;
import com.evtanix.optimize.RevisePasswordRunnable;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 港美股修改密码 (frame 2916): the trading or the communication password of the HK/US account,
 * changed with the old one (3305/22119: oldpassword, newpassword, passwordtype 1 trading / 2
 * communication), after a confirmation; the answer is text 3008 (changed) or 3009.
 */
public class HkUsRevisePassword extends LinearLayout implements ComponentLifecycle, ComponentContainer, DataReceiver {

    public static final int FRAME_ID = 3305;
    public static final int PAGE_ID = 22119;
    public static final int TEXT_CHANGED = 3008;
    private static final int MIN_LENGTH = 6;

    private EditText oldInput;
    private EditText newInput;
    private EditText confirmInput;
    private RadioButton tradeType;
    private Button submitButton;
    private InputFieldManager softKeyboard;

    public HkUsRevisePassword(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        oldInput = (EditText) findViewById(R.id.hkus_pwd_old);
        newInput = (EditText) findViewById(R.id.hkus_pwd_new);
        confirmInput = (EditText) findViewById(R.id.hkus_pwd_confirm);
        tradeType = (RadioButton) findViewById(R.id.hkus_pwd_type_trade);
        submitButton = (Button) findViewById(R.id.hkus_pwd_submit);
        submitButton.setOnClickListener(new PasswordClickListener(this));
        setOnTouchListener(new PasswordTouchListener(this));
    }

    public static InputFieldManager getSoftKeyboard(HkUsRevisePassword page) {
        return page.softKeyboard;
    }

    public static void handleClick(HkUsRevisePassword page, View view) {
        if (view == page.submitButton) {
            page.check();
        }
    }

    /** The keyboard's action: on to the next field, the last one submits. */
    public void handleOnImeActionEvent(int code, View view) {
        if (view == oldInput) {
            newInput.requestFocus();
        } else if (view == newInput) {
            confirmInput.requestFocus();
        } else if (view == confirmInput) {
            check();
        }
    }

    private void check() {
        String oldPassword = oldInput.getText().toString();
        String newPassword = newInput.getText().toString();
        String problem = null;
        if (oldPassword.length() == 0) {
            problem = getResources().getString(R.string.hkus_pwd_old_empty);
        } else if (newPassword.length() < MIN_LENGTH || !newPassword.matches("\\d+")) {
            problem = getResources().getString(R.string.hkus_pwd_new_rule);
        } else if (!newPassword.equals(confirmInput.getText().toString())) {
            problem = getResources().getString(R.string.hkus_pwd_not_same);
        } else if (newPassword.equals(oldPassword)) {
            problem = getResources().getString(R.string.hkus_pwd_unchanged);
        }
        if (problem != null) {
            handleResult(this, getResources().getString(R.string.system_info), problem);
            return;
        }
        if (softKeyboard != null) {
            softKeyboard.hideKeyboard();
        }
        final Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.hkus_pwd_title),
                getResources().getString(tradeType.isChecked() ? R.string.hkus_pwd_confirm_trade : R.string.hkus_pwd_confirm_comm),
                getResources().getString(R.string.button_cancel), getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new PasswordDialogCancelListener(this, dialog));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                send();
            }
        });
        dialog.setOnDismissListener(new RevisePasswordDismissCallback(this));
        dialog.show();
    }

    private void send() {
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_ID, getInstanceId(), "oldpassword=" + oldInput.getText()
                + "\r\nnewpassword=" + newInput.getText() + "\r\npasswordtype=" + (tradeType.isChecked() ? "1" : "2"));
    }

    /** Shows an answer (title, message). */
    public static void handleResult(HkUsRevisePassword page, String title, String message) {
        Dialog dialog = DialogFactory.createDialog(page.getContext(), title == null ? "" : title,
                message == null ? "" : message, page.getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new HkUsRevisePasswordOkClickListener(page, dialog));
        dialog.setOnDismissListener(new HkUsRevisePasswordDismissListener(page));
        dialog.show();
    }

    private int getInstanceId() {
        try {
            return RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            return -1;
        }
    }

    @Override
    public void request() {
    }

    @Override
    public void receive(Response response) {
        if (response instanceof MessageResponse) {
            final MessageResponse text = (MessageResponse) response;
            if (text.getCount() == TEXT_CHANGED) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        oldInput.setText("");
                        newInput.setText("");
                        confirmInput.setText("");
                    }
                });
            }
            post(new RevisePasswordRunnable(this, text.getName(), text.getUrl()));
        }
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
        ModalManager.getInstance().ensureSession(true);
        if (softKeyboard == null || !softKeyboard.isReady()) {
            softKeyboard = new InputFieldManager(getContext());
            softKeyboard.setEventListener(new PasswordImeListener(this));
            softKeyboard.addEntry(new InputEntry(oldInput, 7));
            softKeyboard.addEntry(new InputEntry(newInput, 7));
            softKeyboard.addEntry(new InputEntry(confirmInput, 7));
        }
    }

    @Override
    public void onBackground() {
        if (softKeyboard != null) {
            softKeyboard.hideKeyboard();
        }
    }

    @Override
    public void onRemove() {
        if (softKeyboard != null) {
            softKeyboard.release();
            softKeyboard = null;
        }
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
        title.setTitle(getResources().getString(R.string.hkus_pwd_title));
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
