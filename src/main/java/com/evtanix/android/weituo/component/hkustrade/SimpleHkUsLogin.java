package com.evtanix.android.weituo.component.hkustrade;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.InputEntry;
import com.evtanix.optimize.InputFieldManager;
import com.evtanix.optimize.LoginClickListener;
import com.evtanix.optimize.LoginImeActionListener;
import com.evtanix.optimize.LoginMessageHandler;
import com.evtanix.optimize.SimpleHkUsLoginScrollListener;
import com.evtanix.optimize.LoginTouchListener;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.UserAccount;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The short HK/US login (港美股登录) that opens when a HK/US page needs a session and there is
 * none (ModalManager.ensureSession): the account (filled with the last HK/US account), the
 * trading and the communication password. The login and its answer are those of HkUsTradeLogin.
 */
public class SimpleHkUsLogin extends AbstractWeituoLogin {

    private Handler handler;
    private EditText accountEdit;
    private EditText passwordEdit;
    private EditText commPasswordEdit;
    private TextView profileView;
    private Button loginButton;
    private InputFieldManager softKeyboard;

    public SimpleHkUsLogin(Context context) {
        super(context);
    }

    public SimpleHkUsLogin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        handler = new LoginMessageHandler(this);
        accountEdit = (EditText) findViewById(R.id.hkus_simple_account);
        passwordEdit = (EditText) findViewById(R.id.hkus_simple_password);
        commPasswordEdit = (EditText) findViewById(R.id.hkus_simple_comm_password);
        profileView = (TextView) findViewById(R.id.hkus_simple_profile);
        loginButton = (Button) findViewById(R.id.hkus_simple_login_btn);
        loginButton.setOnClickListener(new LoginClickListener(this));
        setOnTouchListener(new LoginTouchListener(this));
    }

    public static EditText getAccountEdit(SimpleHkUsLogin login) {
        return login.accountEdit;
    }

    public static EditText getPasswordEdit(SimpleHkUsLogin login) {
        return login.passwordEdit;
    }

    public static EditText getCommPasswordEdit(SimpleHkUsLogin login) {
        return login.commPasswordEdit;
    }

    public static InputFieldManager getSoftKeyboard(SimpleHkUsLogin login) {
        return login.softKeyboard;
    }

    /** How far the page must scroll so that the login button shows above the keyboard. */
    public static int getScrollOffset(SimpleHkUsLogin login) {
        Rect rect = new Rect();
        login.loginButton.getGlobalVisibleRect(rect);
        int keyboardHeight = login.getResources().getDimensionPixelSize(R.dimen.key_height) * 4 + 10;
        int screenHeight = login.getResources().getDisplayMetrics().heightPixels;
        return rect.bottom - (screenHeight - keyboardHeight);
    }

    public static void handleClickEvent(SimpleHkUsLogin login, View v) {
        if (v == login.loginButton) {
            login.login();
        }
    }

    /** A reply of the login (message 0 of the handler). */
    public static void handleMessageResponse(SimpleHkUsLogin login, Object data) {
        if (data instanceof CtrlDataReply && ((CtrlDataReply) data).getValue(CTRL_ACCOUNT) != null) {
            if (login.openSession((CtrlDataReply) data) != null) {
                // message 1 empties the inputs
                login.handler.sendEmptyMessage(1);
                login.fillAccount();
            }
        }
    }

    /** The keyboard's action: on to the next field, the last one logs in. */
    public void handleOnImeAction(int id, View view) {
        if (view == accountEdit) {
            passwordEdit.requestFocus();
        } else if (view == passwordEdit) {
            commPasswordEdit.requestFocus();
        } else if (view == commPasswordEdit) {
            login();
        }
    }

    private void login() {
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        String commPassword = commPasswordEdit.getText().toString();
        String problem = null;
        if (account.length() == 0) {
            problem = getResources().getString(R.string.hkus_login_account_empty);
        } else if (password.length() == 0) {
            problem = getResources().getString(R.string.hkus_login_password_empty);
        } else if (commPassword.length() == 0) {
            problem = getResources().getString(R.string.hkus_login_comm_password_empty);
        }
        if (problem != null) {
            showMessage(getResources().getString(R.string.system_info), problem);
            return;
        }
        if (softKeyboard != null) {
            softKeyboard.hideKeyboard();
        }
        startLogin("account=" + account + "\r\npassword=" + password + "\r\ncommpassword=" + commPassword);
    }

    @Override
    protected void onLoginReply(Response response) {
        Message msg = handler.obtainMessage(0, response);
        handler.sendMessage(msg);
    }

    @Override
    protected void onTextReply(int id, String title, String message) {
        if (id == TEXT_LOGIN_REFUSED) {
            passwordEdit.setText("");
        }
        super.onTextReply(id, title, message);
    }

    /** Fills the account the login last worked with. */
    private void fillAccount() {
        UserAccount current = accountManager.getCurrentAccount();
        if (current != null && accountEdit.getText().length() == 0) {
            accountEdit.setText(current.accountNo);
            profileView.setText(current.getProfile() == null ? "" : current.getProfile());
        }
    }

    @Override
    public void request() {
    }

    @Override
    public void onForeground() {
        super.onForeground();
        fillAccount();
        if (softKeyboard == null || !softKeyboard.isReady()) {
            softKeyboard = new InputFieldManager(getContext());
            softKeyboard.setKeyboardListener(new SimpleHkUsLoginScrollListener(this));
            softKeyboard.setEventListener(new LoginImeActionListener(this));
            softKeyboard.addEntry(new InputEntry(accountEdit, 7));
            softKeyboard.addEntry(new InputEntry(passwordEdit, 7));
            softKeyboard.addEntry(new InputEntry(commPasswordEdit, 7));
        }
    }

    @Override
    public void onBackground() {
        if (softKeyboard != null) {
            softKeyboard.hideKeyboard();
        }
        super.onBackground();
    }

    @Override
    public void onRemove() {
        if (softKeyboard != null) {
            softKeyboard.release();
            softKeyboard = null;
        }
        super.onRemove();
    }
}
