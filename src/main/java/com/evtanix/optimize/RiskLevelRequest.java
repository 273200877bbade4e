package com.evtanix.optimize;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * Asks for the account's risk assessment after the trading login (3091/20400, trading home with
 * the setting weituo_login_judge_risk_level = 10000). Answer 4110: the assessment is valid (the
 * user info remembers it); 4111: none or expired, the user is asked to take the risk test (frame
 * 3091).
 */
public class RiskLevelRequest implements DataReceiver {

    public static final int FRAME_ID = 3091;
    public static final int PAGE_ID = 20400;
    public static final int REPLY_VALID = 4110;
    public static final int REPLY_NEEDED = 4111;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;

    @Override
    public void request() {
        try {
            RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_ID, RequestRegistry.getInstanceId(this), "");
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    /** Drops the request (the page went away): no answer is handled any more. */
    public void cancel() {
        RequestRegistry.unregister(this);
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void receive(Response response) {
        RequestRegistry.unregister(this);
        if (!(response instanceof MessageResponse)) {
            return;
        }
        final MessageResponse text = (MessageResponse) response;
        if (text.getCount() == REPLY_VALID) {
            UserInfo userInfo = RequestDispatcher.getUserInfo();
            if (userInfo != null) {
                userInfo.setRiskChecked(true);
            }
        } else if (text.getCount() == REPLY_NEEDED) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    askForTest(text.getName(), text.getUrl());
                }
            });
        }
    }

    private void askForTest(String title, String message) {
        CurrentPage host = RequestDispatcher.getActivityHost();
        Context context = host == null ? null : host.getActivity();
        if (context == null) {
            return;
        }
        dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("去评测", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        RequestDispatcher.submitTask(new RequestPacket(0, FRAME_ID));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
