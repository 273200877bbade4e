package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.RiskTest;

/**
 * The result of a risk test answer (retcode/retmsg of the page): "0" means assessed, and the
 * user's assessment counts as checked; the message is shown (UI thread).
 */
public class ResultPostTask implements Runnable {

    final RiskTest test;
    final String body;

    public ResultPostTask(RiskTest test, String body) {
        this.test = test;
        this.body = body;
    }

    @Override
    public void run() {
        if ("0".equals(RiskTest.getRetCode(test))) {
            UserInfo userInfo = RequestDispatcher.getUserInfo();
            if (userInfo != null) {
                userInfo.setRiskChecked(true);
            }
        }
        String message = RiskTest.getRetMessage(test);
        if (message != null) {
            new AlertDialog.Builder(test.getContext()).setTitle("风险测评").setMessage(message)
                    .setPositiveButton("确定", null).show();
        }
    }
}
