package com.evtanix.android.weituo.component.hkustrade;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import com.evtanix.optimize.BindMobileDialogTask;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.EmergencyNoticeDialogTask;
import com.evtanix.optimize.HkUsAccountManager;
import com.evtanix.optimize.WeituoLoginTabHandler;
import com.evtanix.optimize.LoginPage;
import com.evtanix.optimize.LoginTask;
import com.evtanix.optimize.LoginTimeoutTask;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.ModalManager;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.optimize.TwoButtonDialogTask;
import com.evtanix.optimize.UserAccount;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Timer;

/**
 * Base of the HK/US trading logins (HkUsTradeLogin, SimpleHkUsLogin): sending the login with a
 * loading dialog and a timeout ({@link #LOGIN_TIMEOUT_MILLIS}), the replies every login shares
 * (refusal, the emergency notice 3046, the bind-mobile prompt 3047 and form 3048) and hiding the
 * tab bar while the keyboard is up. The subclass builds the login text ({@link #startLogin}) and
 * takes the success reply ({@link #onLoginReply}).
 */
public abstract class AbstractWeituoLogin extends RelativeLayout implements LoginPage, ComponentContainer,
        DataReceiver {

    /** The text ids of the login replies handled here. */
    public static final int TEXT_LOGIN_REFUSED = 3021;
    public static final int TEXT_EMERGENCY_NOTICE = 3046;
    public static final int TEXT_BIND_MOBILE_PROMPT = 3047;
    public static final int TEXT_BIND_MOBILE = 3048;
    /** The login request: frame and page of the HK/US login. */
    public static final int LOGIN_FRAME_ID = 2616;
    public static final int LOGIN_PAGE_ID = 1803;
    public static final long LOGIN_TIMEOUT_MILLIS = 30000L;
    /** The fields of the login's success reply. */
    public static final int CTRL_ACCOUNT = 36601;
    public static final int CTRL_ACCOUNT_TYPE = 36602;
    public static final int CTRL_MARKET = 36603;
    public static final int CTRL_NAME = 36604;
    public static final int CTRL_AVAILABLE = 36606;
    /** The frame of the HK/US trading home. */
    public static final int FRAME_HKUS_HOME = 2911;

    /** The context of the login page (an activity), used by the dialogs of the helpers. */
    public static Context appContext;
    private static boolean tabHidden;

    /** The HK/US accounts of this device and the one the login works with. */
    public HkUsAccountManager accountManager;
    private Dialog dialog;
    private ProgressDialog loadingDialog;
    private Timer loginTimer;
    private LoginTimeoutTask timeoutTask;
    private boolean loginPending;
    protected final Handler uiHandler = new Handler(Looper.getMainLooper());
    /** Hides (0) and shows (1) the tab bar. */
    protected final WeituoLoginTabHandler tabHandler = new WeituoLoginTabHandler(this);

    public AbstractWeituoLogin(Context context) {
        super(context);
        appContext = context;
        accountManager = HkUsAccountManager.getInstance(context);
    }

    public AbstractWeituoLogin(Context context, AttributeSet attrs) {
        super(context, attrs);
        appContext = context;
        accountManager = HkUsAccountManager.getInstance(context);
    }

    // ---- accessors of the helpers ----

    public static Dialog getDialog(AbstractWeituoLogin login) {
        return login.dialog;
    }

    public static void setDialog(AbstractWeituoLogin login, Dialog dialog) {
        login.dialog = dialog;
    }

    public static void setTabHidden(boolean hidden) {
        tabHidden = hidden;
    }

    /**
     * Sends the login text (with the device info) to frameId/pageId and waits for the reply of
     * page replyPageId, showing a loading dialog when asked, until {@link #LOGIN_TIMEOUT_MILLIS}.
     */
    public static void sendLogin(AbstractWeituoLogin login, boolean showLoading, int frameId, int pageId,
            int replyPageId, String text, String deviceInfo) {
        if (showLoading) {
            login.showLoading();
        }
        login.loginPending = true;
        login.startTimeout();
        StringBuilder body = new StringBuilder(text);
        if (deviceInfo != null && deviceInfo.length() > 0) {
            body.append("\r\n").append(deviceInfo);
        }
        RequestDispatcher.sendRequestDefault(frameId, pageId, login.getInstanceid(), body.toString());
    }

    /** Sends the login (on the UI thread's queue, after the current input events). */
    protected void startLogin(String text) {
        post(new LoginTask(this, true, text));
    }

    public int getInstanceid() {
        int id = -1;
        try {
            id = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return id;
    }

    public boolean isLoginPending() {
        return loginPending;
    }

    protected void showLoading() {
        hideLoading();
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage(getResources().getString(R.string.hkus_login_loading));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    private void startTimeout() {
        cancelTimeout();
        if (loginTimer == null) {
            loginTimer = new Timer("timer_HkUsLogin", true);
        }
        timeoutTask = new LoginTimeoutTask(this);
        loginTimer.schedule(timeoutTask, LOGIN_TIMEOUT_MILLIS);
    }

    private void cancelTimeout() {
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
    }

    /** No reply came in time (called on the timer's thread). */
    public void onLoginTimeout() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!loginPending) {
                    return;
                }
                loginPending = false;
                timeoutTask = null;
                hideLoading();
                ToastMaker.makeText(getContext(), getResources().getString(R.string.hkus_login_timeout), 4000, ToastMaker.TYPE_INFO).show();
            }
        });
    }

    /** The keyboard covers the lower screen: the tab bar goes (true) or comes back (false). */
    protected void hideTabBar(boolean hide) {
        if (hide != tabHidden && RequestDispatcher.getActivityHost() != null) {
            tabHandler.sendEmptyMessage(hide ? 0 : 1);
        }
    }

    // ---- replies ----

    @Override
    public void receive(final Response response) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                handleResponse(response);
            }
        });
    }

    /** On the UI thread: a reply of the login or of the page's other requests. */
    protected void handleResponse(Response response) {
        if (loginPending) {
            loginPending = false;
            cancelTimeout();
            hideLoading();
        }
        if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            String title = text.getName() == null || text.getName().length() == 0
                    ? getResources().getString(R.string.system_info) : text.getName();
            switch (text.getCount()) {
            case TEXT_EMERGENCY_NOTICE:
                if (text.getUrl() != null) {
                    post(new EmergencyNoticeDialogTask(this, text.getUrl()));
                }
                break;
            case TEXT_BIND_MOBILE_PROMPT:
                post(new TwoButtonDialogTask(this, title, text.getUrl()));
                break;
            case TEXT_BIND_MOBILE:
                post(new BindMobileDialogTask(this, text.getUrl()));
                break;
            default:
                onTextReply(text.getCount(), title, text.getUrl());
                break;
            }
        } else {
            onLoginReply(response);
        }
    }

    /**
     * The login succeeded (the reply's {@link #CTRL_ACCOUNT} ...): the account becomes the HK/US
     * session and the current account, and the HK/US trading home opens. Returns the account, or
     * null when it is neither a HK nor a US account.
     */
    protected UserAccount openSession(CtrlDataReply reply) {
        int type = ColorUtil.isInteger(reply.getValue(CTRL_ACCOUNT_TYPE)) ? Integer.parseInt(reply.getValue(CTRL_ACCOUNT_TYPE)) : 0;
        if (!ModalManager.isSupportedTypeA(type) && !ModalManager.isSupportedTypeB(type)) {
            ToastMaker.makeText(getContext(), getResources().getString(R.string.hkus_yyb_notsupport_tip), 4000, 1).show();
            return null;
        }
        UserAccount account = new UserAccount(type, reply.getValue(CTRL_ACCOUNT), reply.getValue(CTRL_MARKET),
                reply.getValue(CTRL_NAME));
        String available = reply.getValue(CTRL_AVAILABLE);
        account.setAccountInfo(new UserAccount.Funds(ColorUtil.isNumber(available) ? (long) Double.parseDouble(available) : 0L));
        accountManager.setCurrentAccount(account);
        ModalManager.getInstance().setSession(account);
        RequestPacket home = new RequestPacket(0, FRAME_HKUS_HOME);
        home.setNeedLogin(false);
        RequestDispatcher.submitTask(home);
        return account;
    }

    /** A text reply (a refusal, a notice): shown in a dialog by default. */
    protected void onTextReply(int id, String title, String message) {
        showMessage(title, message);
    }

    /** A data reply of the page (the login's success, the login choices). */
    protected abstract void onLoginReply(Response response);

    protected void showMessage(String title, String message) {
        final Dialog d = DialogFactory.createDialog(getContext(), title, message == null ? "" : message,
                getResources().getString(R.string.button_ok));
        d.findViewById(R.id.ok_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                d.dismiss();
            }
        });
        d.show();
    }

    // ---- lifecycle ----

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
        appContext = getContext();
    }

    @Override
    public void onBackground() {
        hideTabBar(false);
    }

    @Override
    public void onRemove() {
        cancelTimeout();
        if (loginTimer != null) {
            loginTimer.cancel();
            loginTimer = null;
        }
        hideLoading();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        RequestRegistry.removeInstance(this);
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

    @Override
    public PageViewState getTitleStruct() {
        return null;
    }

    @Override
    public boolean getBottomVisiable() {
        return true;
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
