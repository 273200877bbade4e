package com.evtanix.optimize;

import java.io.File;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtanix.android.weituo.component.RiskTest;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The risk test page's UI handler: {@link #LOAD_PAGE} loads the saved page (obj: the file) into
 * the WebView; {@link #LOGIN_FIRST} tells the user to log in first.
 */
public class RiskHandler extends Handler {

    public static final int LOAD_PAGE = 1;
    public static final int LOGIN_FIRST = 2;

    final RiskTest test;

    public RiskHandler(RiskTest test) {
        super(Looper.getMainLooper());
        this.test = test;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == LOAD_PAGE) {
            RiskTest.getWebView(test).loadUrl("file://" + ((File) msg.obj).getAbsolutePath());
        } else if (msg.what == LOGIN_FIRST) {
            ToastMaker.makeText(test.getContext(), test.getResources().getString(R.string.login_first), 4000, 1).show();
        }
    }
}
