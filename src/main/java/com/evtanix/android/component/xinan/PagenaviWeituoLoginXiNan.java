package com.evtanix.android.component.xinan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.AccountHolder;
import com.evtanix.optimize.AccountManager;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.LoginManager;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.WeituoLoginDismissListener;
import com.evtanix.optimize.WeituoLoginRetryListener;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The XinAn advice-service account (frame 7306): customer, branch, service product and
 * commission. "刷新" loads it again for the trading account; a refusal shows with the service's
 * code, whose OK logs the service account out and opens the frame the code names (3061: none).
 * "退出" logs the service account out after asking.
 */
public class PagenaviWeituoLoginXiNan extends LinearLayout implements ComponentLifecycle, View.OnClickListener {

    private TextView accountView;

    public PagenaviWeituoLoginXiNan(Context context) {
        super(context);
    }

    public PagenaviWeituoLoginXiNan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        accountView = (TextView) findViewById(R.id.jdz_account_info);
        findViewById(R.id.jdz_account_refresh).setOnClickListener(this);
        findViewById(R.id.jdz_account_logout).setOnClickListener(this);
    }

    private void showAccount() {
        AccountHolder account = AccountManager.getInstance().getCurrentAccount();
        accountView.setText(account == null ? getResources().getString(R.string.jdz_not_logged_in)
                : getResources().getString(R.string.jdz_account_line, account.getCustomerNo(), account.getBranchNo(),
                        account.getServiceProduct(), account.getCommission()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.jdz_account_logout) {
            AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(R.string.system_info)
                    .setMessage(R.string.jdz_logout_confirm)
                    .setPositiveButton(R.string.button_ok, new WeituoLoginDismissListener(this))
                    .setNegativeButton(R.string.button_cancel, null).create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    showAccount();
                }
            });
            dialog.show();
            return;
        }
        new XiNanJdzLoader(LoginManager.getInstance(getContext()).getAccountId()).login(new XiNanJdzLoader.Callback() {
            @Override
            public void onLoaded(final int code, final String message) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            showAccount();
                        } else {
                            new AlertDialog.Builder(getContext()).setTitle(R.string.system_info).setMessage(message)
                                    .setPositiveButton(R.string.button_ok,
                                            new WeituoLoginRetryListener(PagenaviWeituoLoginXiNan.this, code))
                                    .show();
                        }
                    }
                });
            }
        });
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
