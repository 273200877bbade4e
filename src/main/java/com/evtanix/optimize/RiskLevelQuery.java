package com.evtanix.optimize;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * The risk-assessment check of a trading page (3091/20400, as {@link RiskLevelRequest}): answer
 * 4110 means the account has a valid assessment; 4111 means none or expired. {@link #request()}
 * asks quietly; {@link #queryRiskLevel()} asks again and offers the risk test (frame 3091) when
 * there is none.
 */
public class RiskLevelQuery implements DataReceiver {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean hasLevel;
    private boolean prompt;

    public RiskLevelQuery(Context context) {
        this.context = context;
    }

    /** Whether the last answer said the account has a valid assessment. */
    public boolean hasRiskLevel() {
        return hasLevel;
    }

    /** Asks again; without an assessment the user is offered the risk test. */
    public void queryRiskLevel() {
        prompt = true;
        send();
    }

    @Override
    public void request() {
        prompt = false;
        send();
    }

    private void send() {
        try {
            RequestDispatcher.sendRequestDefault(RiskLevelRequest.FRAME_ID, RiskLevelRequest.PAGE_ID,
                    RequestRegistry.getInstanceId(this), "");
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receive(Response response) {
        if (!(response instanceof MessageResponse)) {
            return;
        }
        final MessageResponse text = (MessageResponse) response;
        hasLevel = text.getCount() == RiskLevelRequest.REPLY_VALID;
        if (text.getCount() == RiskLevelRequest.REPLY_NEEDED && prompt) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(context).setTitle(text.getName()).setMessage(text.getUrl())
                            .setPositiveButton("去评测", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface d, int which) {
                                    RequestDispatcher.submitTask(new RequestPacket(0, RiskLevelRequest.FRAME_ID));
                                }
                            })
                            .setNegativeButton("以后再说", null)
                            .show();
                }
            });
        }
    }
}
