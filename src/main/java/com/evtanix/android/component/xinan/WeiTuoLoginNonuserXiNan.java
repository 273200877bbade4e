package com.evtanix.android.component.xinan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.XiNanNonuserAlertRunnable;
import com.evtanix.plat.android.HongtaSecurity.R;
import com.jalvirex.android.common.IfaasPluginManager;

/**
 * For visitors without an account (frame 7307): what the advice service offers, and the button
 * to open an account; after the notice is confirmed the account-opening module starts.
 */
public class WeiTuoLoginNonuserXiNan extends LinearLayout implements ComponentLifecycle, View.OnClickListener {

    /** The account-opening module's start page (as on the home page). */
    static final String OPEN_ACCOUNT_URL = "https://203.0.113.27:8098/m/open/views/account/login.html";

    public WeiTuoLoginNonuserXiNan(Context context) {
        super(context);
    }

    public WeiTuoLoginNonuserXiNan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The notice was confirmed: the account opening starts. */
    public static void onAlertConfirmed(WeiTuoLoginNonuserXiNan page) {
        IfaasPluginManager.getIntanse().call(page.getContext(), OPEN_ACCOUNT_URL, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.nonuser_open).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        post(new XiNanNonuserAlertRunnable(this, getResources().getString(R.string.nonuser_alert_title),
                getResources().getString(R.string.nonuser_alert_text)));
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
