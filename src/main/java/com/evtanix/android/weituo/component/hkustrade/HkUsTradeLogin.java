package com.evtanix.android.weituo.component.hkustrade;

import android.content.Context;
import android.graphics.Rect;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.HkUsLoginBranchRunnable;
import com.evtanix.optimize.HkUsLoginHandler;
import com.evtanix.optimize.InputEntry;
import com.evtanix.optimize.InputFieldManager;
import com.evtanix.optimize.LoginImeListener;
import com.evtanix.optimize.LoginPopupDismissListener;
import com.evtanix.optimize.HkUsTradeLoginScrollListener;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.UserAccount;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Random;

/**
 * 港美股交易登录: the branch (营业部) of the account, the account number, the trading and the
 * communication password and a check code shown on the page.
 * <ul>
 * <li>{@link #request()} asks for the branches (2616/1803, ctrl 36609 with the selected branch in
 * the flag's low byte); choosing a branch tells the server (2602/1803 reqctrl=4483) and fills the
 * account last used there (HkUsAccountManager).</li>
 * <li>The login (2616/1803: account, password, commpassword, branch) answers a ctrl reply with the
 * account ({@link #CTRL_ACCOUNT} ...) or text 3021 with the reason. On success the account becomes
 * the HK/US session (ModalManager) and the HK/US trading home (2911) opens.</li>
 * </ul>
 */
public class HkUsTradeLogin extends AbstractWeituoLogin implements View.OnClickListener {

    /** The branches of the login choices. */
    public static final int CTRL_BRANCHES = 36609;

    private HkUsLoginHandler handler;
    private ScrollView scrollView;
    private View branchView;
    private TextView accountText;
    private ImageView accountIcon;
    private View accountView;
    private EditText accountInput;
    private TextView profileView;
    private View passwordView;
    private EditText passwordInput;
    private View commPasswordView;
    private EditText commPasswordInput;
    private View verifyView;
    private EditText verifyCodeInput;
    private TextView verifyCodeView;
    private Button loginButton;
    private PopupWindow branchPopup;
    private InputFieldManager keyboard;
    private String[] accountNames;
    private int branchIndex;
    private String verifyCode;
    private UserAccount loggingIn;
    private final Random random = new Random();

    public HkUsTradeLogin(Context context) {
        super(context);
    }

    public HkUsTradeLogin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        handler = new HkUsLoginHandler(this);
        scrollView = (ScrollView) findViewById(R.id.hkus_login_scroll);
        branchView = findViewById(R.id.hkus_branch_layout);
        accountText = (TextView) findViewById(R.id.hkus_branch_text);
        accountIcon = (ImageView) findViewById(R.id.hkus_account_icon);
        accountView = findViewById(R.id.hkus_account_layout);
        accountInput = (EditText) findViewById(R.id.hkus_account);
        profileView = (TextView) findViewById(R.id.hkus_profile);
        passwordView = findViewById(R.id.hkus_password_layout);
        passwordInput = (EditText) findViewById(R.id.hkus_password);
        commPasswordView = findViewById(R.id.hkus_comm_password_layout);
        commPasswordInput = (EditText) findViewById(R.id.hkus_comm_password);
        verifyView = findViewById(R.id.hkus_verify_layout);
        verifyCodeInput = (EditText) findViewById(R.id.hkus_verify_code);
        verifyCodeView = (TextView) findViewById(R.id.hkus_verify_image);
        loginButton = (Button) findViewById(R.id.hkus_login_btn);
        branchView.setOnClickListener(this);
        verifyCodeView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        newVerifyCode();
    }

    // ---- accessors of the helpers ----

    public static EditText getAccountInput(HkUsTradeLogin login) {
        return login.accountInput;
    }

    public static EditText getPasswordInput(HkUsTradeLogin login) {
        return login.passwordInput;
    }

    public static EditText getCommPasswordInput(HkUsTradeLogin login) {
        return login.commPasswordInput;
    }

    public static EditText getVerifyCodeInput(HkUsTradeLogin login) {
        return login.verifyCodeInput;
    }

    /** The text that shows the chosen branch. */
    public static TextView getAccountText(HkUsTradeLogin login) {
        return login.accountText;
    }

    public static ImageView getAccountIcon(HkUsTradeLogin login) {
        return login.accountIcon;
    }

    public static String[] getAccountNames(HkUsTradeLogin login) {
        return login.accountNames;
    }

    public static void setAccountNames(HkUsTradeLogin login, String[] names) {
        login.accountNames = names;
    }

    public static View getAccountView(HkUsTradeLogin login) {
        return login.accountInput;
    }

    public static View getPasswordView(HkUsTradeLogin login) {
        return login.passwordInput;
    }

    public static View getCommPasswordView(HkUsTradeLogin login) {
        return login.commPasswordInput;
    }

    public static View getVerifyView(HkUsTradeLogin login) {
        return login.verifyCodeInput;
    }

    public static ScrollView getScrollView(HkUsTradeLogin login) {
        return login.scrollView;
    }

    /** How far the page must scroll so that the account row shows above the keyboard. */
    public static int getAccountScrollY(HkUsTradeLogin login) {
        return login.scrollNeeded(login.accountView);
    }

    /** How far the page must scroll so that the rows from the password down show above the keyboard. */
    public static int getPasswordScrollY(HkUsTradeLogin login) {
        return login.scrollNeeded(login.verifyView.getVisibility() == VISIBLE ? login.verifyView : login.passwordView);
    }

    /**
     * Makes room for the keyboard (show): the tab bar goes and the page gets a bottom margin of
     * offset so that it can scroll; returns the margin. With show false the margin goes and the
     * tab bar comes back.
     */
    public static int adjustLayout(HkUsTradeLogin login, int offset, boolean show) {
        View content = login.scrollView.getChildAt(0);
        if (show) {
            login.hideTabBar(true);
            if (content != null) {
                content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), offset);
            }
            return offset;
        }
        if (content != null) {
            content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), 0);
        }
        login.hideTabBar(false);
        return 0;
    }

    /** Lists the branches with the one at index chosen. */
    public static void showAccounts(HkUsTradeLogin login, String[] names, int index) {
        if (names == null) {
            return;
        }
        login.branchIndex = Math.max(0, Math.min(index, names.length - 1));
        login.post(new HkUsLoginBranchRunnable(login, names, index));
    }

    /** Fills the account remembered for the chosen branch. */
    public static void showAccountInfo(HkUsTradeLogin login, String profile, String accountNo) {
        login.accountInput.setText(accountNo);
        login.profileView.setText(profile == null ? "" : profile);
    }

    /** A reply of the page's requests (on the UI thread, message 0 of the handler). */
    public static void handleReceivedData(HkUsTradeLogin login, Object data) {
        if (!(data instanceof CtrlDataReply)) {
            return;
        }
        CtrlDataReply reply = (CtrlDataReply) data;
        if (reply.getValue(CTRL_ACCOUNT) != null) {
            login.onLoginSuccess(reply);
        } else if (reply.getValue(CTRL_BRANCHES) != null) {
            String content = reply.getValue(CTRL_BRANCHES);
            String[] names = content.length() == 0 ? new String[0] : content.split("\n");
            showAccounts(login, names, reply.getCtrlFlag(CTRL_BRANCHES) & 0xff);
        }
    }

    // ---- the page ----

    @Override
    public void request() {
        RequestDispatcher.sendRequestDefault(LOGIN_FRAME_ID, LOGIN_PAGE_ID, getInstanceid(), "");
    }

    /** Asks for the branches again (message 3 of the handler). */
    public void reloadAccounts() {
        request();
    }

    @Override
    protected void onLoginReply(Response response) {
        Message msg = handler.obtainMessage(0, response);
        handler.sendMessage(msg);
    }

    @Override
    protected void onTextReply(int id, String title, String message) {
        if (id == TEXT_LOGIN_REFUSED) {
            passwordInput.setText("");
            newVerifyCode();
            if (loggingIn != null) {
                accountManager.loginFailed(loggingIn);
                loggingIn = null;
            }
        }
        super.onTextReply(id, title, message);
    }

    private void onLoginSuccess(CtrlDataReply reply) {
        loggingIn = null;
        UserAccount account = openSession(reply);
        if (account == null) {
            return;
        }
        accountManager.saveAccount(branchIndex, account);
        passwordInput.setText("");
        commPasswordInput.setText("");
        verifyCodeInput.setText("");
        newVerifyCode();
        if (keyboard != null) {
            keyboard.hideKeyboard();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == branchView) {
            if (accountNames == null || accountNames.length == 0) {
                handler.sendEmptyMessage(3);
            } else {
                showBranchList();
            }
        } else if (v == verifyCodeView) {
            newVerifyCode();
        } else if (v == loginButton) {
            login();
        }
    }

    private void showBranchList() {
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, accountNames));
        branchPopup = new PopupWindow(list, branchView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        branchPopup.setOnDismissListener(new LoginPopupDismissListener(this));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                branchPopup.dismiss();
                Message msg = handler.obtainMessage(6);
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        branchView.setSelected(true);
        branchPopup.showAsDropDown(branchView);
    }

    /** The branch list closed. */
    public void onDismiss() {
        branchView.setSelected(false);
        branchPopup = null;
    }

    private void newVerifyCode() {
        verifyCode = String.valueOf(1000 + random.nextInt(9000));
        verifyCodeView.setText(verifyCode);
    }

    private void login() {
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        String commPassword = commPasswordInput.getText().toString();
        String code = verifyCodeInput.getText().toString().trim();
        String problem = null;
        if (account.length() == 0) {
            problem = getResources().getString(R.string.hkus_login_account_empty);
        } else if (password.length() == 0) {
            problem = getResources().getString(R.string.hkus_login_password_empty);
        } else if (commPassword.length() == 0) {
            problem = getResources().getString(R.string.hkus_login_comm_password_empty);
        } else if (!code.equals(verifyCode)) {
            problem = getResources().getString(R.string.hkus_login_verify_wrong);
        }
        if (problem != null) {
            if (!code.equals(verifyCode)) {
                verifyCodeInput.setText("");
                newVerifyCode();
            }
            showMessage(getResources().getString(R.string.system_info), problem);
            return;
        }
        if (keyboard != null) {
            keyboard.hideKeyboard();
        }
        UserAccount current = accountManager.getCurrentAccount();
        loggingIn = current != null && account.equals(current.accountNo) ? current
                : new UserAccount(0, account, "", profileView.getText().toString());
        startLogin("account=" + account + "\r\npassword=" + password + "\r\ncommpassword=" + commPassword
                + "\r\nbranch=" + branchIndex);
    }

    /** The keyboard's action on a field: on to the next one, the last one logs in. */
    public void handleOnImeActionEvent(int actionCode, View view) {
        if (view == accountInput) {
            passwordInput.requestFocus();
        } else if (view == passwordInput) {
            commPasswordInput.requestFocus();
        } else if (view == commPasswordInput) {
            verifyCodeInput.requestFocus();
        } else if (view == verifyCodeInput) {
            login();
        }
    }

    private int scrollNeeded(View row) {
        if (row == null) {
            return 0;
        }
        Rect rect = new Rect();
        row.getGlobalVisibleRect(rect);
        int keyboardHeight = getResources().getDimensionPixelSize(R.dimen.key_height) * 4 + 10;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        return rect.bottom - (screenHeight - keyboardHeight);
    }

    private void initKeyboard() {
        if (keyboard != null && keyboard.isReady()) {
            return;
        }
        keyboard = new InputFieldManager(getContext());
        keyboard.setKeyboardListener(new HkUsTradeLoginScrollListener(this));
        keyboard.setEventListener(new LoginImeListener(this));
        keyboard.addEntry(new InputEntry(accountInput, 7));
        keyboard.addEntry(new InputEntry(passwordInput, 7));
        keyboard.addEntry(new InputEntry(commPasswordInput, 7));
        keyboard.addEntry(new InputEntry(verifyCodeInput, 7));
    }

    @Override
    public void onForeground() {
        super.onForeground();
        initKeyboard();
    }

    @Override
    public void onBackground() {
        if (keyboard != null) {
            keyboard.hideKeyboard();
        }
        if (branchPopup != null) {
            branchPopup.dismiss();
        }
        super.onBackground();
    }

    @Override
    public void onRemove() {
        if (keyboard != null) {
            keyboard.release();
            keyboard = null;
        }
        super.onRemove();
    }
}
