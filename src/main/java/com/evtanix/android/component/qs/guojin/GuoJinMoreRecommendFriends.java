package com.evtanix.android.component.qs.guojin;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.telephony.SmsManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.RecommendFriendsHandler;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SmsSentReceiver;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Guojin "recommend to friends": an SMS with the recommendation text to the friend's mobile
 * number. While it is sent a progress dialog shows; the sent report (SmsSentReceiver) ends it
 * and shows the outcome.
 */
public class GuoJinMoreRecommendFriends extends LinearLayout implements ComponentLifecycle, View.OnClickListener {

    static final String ACTION_SENT = "com.evtanix.guojin.RECOMMEND_SMS_SENT";
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private final RecommendFriendsHandler handler = new RecommendFriendsHandler(this);
    private final SmsSentReceiver receiver = new SmsSentReceiver(this, handler);
    private EditText phoneEdit;
    private EditText messageEdit;
    private boolean registered;

    public GuoJinMoreRecommendFriends(Context context) {
        super(context);
    }

    public GuoJinMoreRecommendFriends(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Context getActivityContext(GuoJinMoreRecommendFriends page) {
        return page.getContext();
    }

    /** The sent report arrived: the progress dialog ends. */
    public static void finishSending(GuoJinMoreRecommendFriends page) {
        page.handler.sendEmptyMessage(14);
    }

    public static void showSendResult(GuoJinMoreRecommendFriends page, String text) {
        if (text != null) {
            ToastMaker.makeText(page.getContext(), text, 2000, ToastMaker.TYPE_INFO).show();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        phoneEdit = (EditText) findViewById(R.id.recommend_phone);
        messageEdit = (EditText) findViewById(R.id.recommend_message);
        findViewById(R.id.recommend_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = phoneEdit.getText().toString().trim();
        String text = messageEdit.getText().toString().trim();
        if (!MOBILE.matcher(phone).matches()) {
            ToastMaker.makeText(getContext(), getResources().getString(R.string.recommend_bad_phone), 2000,
                    ToastMaker.TYPE_WARNING).show();
            return;
        }
        if (text.length() == 0) {
            ToastMaker.makeText(getContext(), getResources().getString(R.string.recommend_empty), 2000,
                    ToastMaker.TYPE_WARNING).show();
            return;
        }
        Message show = handler.obtainMessage(13);
        Bundle data = new Bundle();
        data.putString("progressDialigTitle", getResources().getString(R.string.recommend_title));
        data.putString("progressDialigBody", getResources().getString(R.string.recommend_sending));
        show.setData(data);
        handler.sendMessage(show);
        PendingIntent sent = PendingIntent.getBroadcast(getContext(), 0, new Intent(ACTION_SENT)
                .setPackage(getContext().getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        SmsManager sms = SmsManager.getDefault();
        // 70 characters fit one message in any encoding; longer text goes in parts.
        if (text.length() <= 70) {
            sms.sendTextMessage(phone, null, text, sent, null);
            return;
        }
        ArrayList<String> parts = sms.divideMessage(text);
        ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>();
        for (int i = 0; i < parts.size(); i++) {
            sentIntents.add(i == parts.size() - 1 ? sent : null);
        }
        sms.sendMultipartTextMessage(phone, null, parts, sentIntents, null);
    }

    @Override
    public void onForeground() {
        if (!registered) {
            getContext().registerReceiver(receiver, new IntentFilter(ACTION_SENT), Context.RECEIVER_NOT_EXPORTED);
            registered = true;
        }
    }

    @Override
    public void onRemove() {
        if (registered) {
            getContext().unregisterReceiver(receiver);
            registered = false;
        }
        handler.sendEmptyMessage(15);
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onBackground() {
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
