package com.evtanix.android.component.xinan;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.AccountHolder;
import com.evtanix.optimize.AccountManager;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.LoginManager;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.UserInfo;
import com.evtanix.optimize.XiNanLoginClickListener;
import com.evtanix.optimize.XiNanLoginHandler;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Branch advice-service login (frame 7304): the customer's advice-service account is taken from
 * the trading account logged in. Without a trading login the page says so and opens it (coming
 * back here); then the service account is loaded (XiNanJdzLoader) and the service's menu (5027)
 * opens.
 */
public class JDZZXYYBLoginXINAN extends LinearLayout implements ComponentLifecycle {

    static final int FRAME_ID = 7304;
    static final int MENU_FRAME = 5027;

    private final XiNanLoginHandler handler = new XiNanLoginHandler(this);
    private TextView statusView;

    public JDZZXYYBLoginXINAN(Context context) {
        super(context);
    }

    public JDZZXYYBLoginXINAN(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The login button. */
    public static void handleLoginClick(final JDZZXYYBLoginXINAN page) {
        UserInfo user = AppContext.getInstance().getUserInfo();
        if (user == null || !user.isLoggedIn()) {
            page.handler.sendEmptyMessage(6);
            RequestPacket login = new RequestPacket(0, 2602);
            login.setParam(new RuntimeParam(5, Integer.valueOf(FRAME_ID)));
            RequestDispatcher.submitTask(login);
            return;
        }
        page.statusView.setText(R.string.jdz_logging_in);
        new XiNanJdzLoader(LoginManager.getInstance(page.getContext()).getAccountId()).login(new XiNanJdzLoader.Callback() {
            @Override
            public void onLoaded(final int code, final String message) {
                page.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            page.showAccount();
                            RequestDispatcher.submitTask(new RequestPacket(0, MENU_FRAME));
                        } else {
                            page.statusView.setText(message);
                        }
                    }
                });
            }
        });
    }

    private void showAccount() {
        AccountHolder account = AccountManager.getInstance().getCurrentAccount();
        statusView.setText(account == null ? getResources().getString(R.string.jdz_not_logged_in)
                : getResources().getString(R.string.jdz_logged_in, account.getCustomerNo(), account.getBranchNo()));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        statusView = (TextView) findViewById(R.id.jdz_login_status);
        findViewById(R.id.jdz_login_button).setOnClickListener(new XiNanLoginClickListener(this));
    }

    @Override
    public void onForeground() {
        showAccount();
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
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
