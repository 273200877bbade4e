package com.evtanix.android.component.push;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.PushMessageContentHandler;
import com.evtanix.optimize.PushMessageContentView;
import com.evtanix.optimize.PushMessageItem;
import com.evtanix.optimize.PushMessageLoadTask;
import com.evtanix.optimize.PushMessagePageTask;
import com.evtanix.optimize.PushMessageTimeoutTask;
import com.evtanix.optimize.PushRequestParams;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A message of the message centre (frame 2103): loaded by its id from the content address,
 * with buttons to the previous and next message of the list it was opened from. An unread
 * message is reported read (and then taken off the unread queue).
 * <p>
 * Content reply: {"r":1,"data":{"msgid":..,"title":..,"content":..,"createtime":ms,...}};
 * read/delete replies: {"r":1}.
 */
public class PushMessageContent extends LinearLayout implements ComponentLifecycle, ComponentContainer,
        View.OnClickListener {

    private static final long TIMEOUT = 20 * 1000L;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private PushMessageContentView contentView;
    private PushMessageContentComponent component;
    private Button previousButton;
    private Button nextButton;
    private ArrayList<PushMessageItem> messageList;
    private int messageCount;
    private int messagePosition;
    private final PushMessageContentHandler handler = new PushMessageContentHandler(this);
    private ProgressDialog progressDialog;
    private Timer timer;

    public PushMessageContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        component = (PushMessageContentComponent) findViewById(R.id.push_content_component);
        previousButton = (Button) findViewById(R.id.push_content_prev);
        nextButton = (Button) findViewById(R.id.push_content_next);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        contentView = new PushMessageContentView(this, getContext());
        contentView.setTextSize(16);
        contentView.setTextColor(getResources().getColor(R.color.new_black));
        ((LinearLayout) findViewById(R.id.push_content_body)).addView(contentView);
    }

    public void setMsgPostion(int position) {
        messagePosition = Math.max(0, Math.min(position, messageCount - 1));
    }

    @Override
    public void onClick(View v) {
        int position = messagePosition + (v == previousButton ? -1 : 1);
        if (messageList == null || position < 0 || position >= messageCount) {
            return;
        }
        setMsgPostion(position);
        requestMessage(this, messageList.get(position));
    }

    /** Whether a read or delete reply says it was done. */
    public boolean parseJsonString(String json) {
        if (json == null) {
            return false;
        }
        try {
            return new JSONObject(json).optInt(PushMessagePage.KEY_R, -1) == PushMessagePage.KEY_SUCSS;
        } catch (JSONException e) {
            return false;
        }
    }

    public static void requestMessage(PushMessageContent content, PushMessageItem item) {
        if (item != null) {
            EXECUTOR.execute(new PushMessageLoadTask(content, item.getMsgId()));
        }
    }

    /** The message came (worker thread): show it, and report it read when it was not. */
    public static void onMessageLoaded(PushMessageContent content, PushMessageItem item) {
        content.handler.obtainMessage(0, item).sendToTarget();
        String phone = getPhoneNumber(content);
        if (item.getNewFlag() == 0 && phone != null) {
            sendRequest(content, getReadUrl(content), new PushRequestParams(phone, item.getMsgId()));
        }
    }

    public static void sendRequest(PushMessageContent content, String url, PushRequestParams request) {
        EXECUTOR.execute(new PushMessagePageTask(content, url, request));
    }

    public static PushMessageItem parseMessage(PushMessageContent content, String json) throws JSONException {
        if (json == null || json.length() == 0) {
            return null;
        }
        JSONObject obj = new JSONObject(json);
        JSONObject data = obj.optJSONObject(PushMessagePage.KEY_DATA);
        if (obj.optInt(PushMessagePage.KEY_R, -1) != PushMessagePage.KEY_SUCSS || data == null) {
            return null;
        }
        return PushMessageList.parseItem(data);
    }

    public static void showMessage(PushMessageContent content, PushMessageItem item) {
        content.component.setMessage(item);
        content.contentView.setText(item.getContent());
        content.previousButton.setEnabled(content.messagePosition > 0);
        content.nextButton.setEnabled(content.messagePosition < content.messageCount - 1);
        if (content.messageList != null && content.messagePosition < content.messageList.size()) {
            content.messageList.get(content.messagePosition).setNewFlag(1);
        }
    }

    public static Handler getHandler(PushMessageContent content) {
        return content.handler;
    }

    public static String getPhoneNumber(PushMessageContent content) {
        return PushMessageList.getPhoneNum();
    }

    public static String getContentUrl(PushMessageContent content) {
        return content.getResources().getString(R.string.push_message_content_url);
    }

    public static String getReadUrl(PushMessageContent content) {
        return content.getResources().getString(R.string.push_message_read_url);
    }

    public static String getDeleteUrl(PushMessageContent content) {
        return content.getResources().getString(R.string.push_message_delete_url);
    }

    public static ProgressDialog getProgressDialog(PushMessageContent content) {
        return content.progressDialog;
    }

    public static void setProgressDialog(PushMessageContent content, ProgressDialog dialog) {
        content.progressDialog = dialog;
    }

    public static void startTimer(PushMessageContent content) {
        content.timer = new Timer("push_content", true);
        content.timer.schedule(new PushMessageTimeoutTask(content), TIMEOUT);
    }

    public static void cancelTimer(PushMessageContent content) {
        if (content.timer != null) {
            content.timer.cancel();
            content.timer = null;
        }
    }

    public static int getMessageCount(PushMessageContent content) {
        return content.messageCount;
    }

    public static void setMessageCount(PushMessageContent content, int count) {
        content.messageCount = count;
    }

    public static int getMessagePosition(PushMessageContent content) {
        return content.messagePosition;
    }

    public static Button getPreviousButton(PushMessageContent content) {
        return content.previousButton;
    }

    public static Button getNextButton(PushMessageContent content) {
        return content.nextButton;
    }

    public static ArrayList<PushMessageItem> getMessageList(PushMessageContent content) {
        return content.messageList;
    }

    public static void setMessageList(PushMessageContent content, ArrayList<PushMessageItem> list) {
        content.messageList = list;
    }

    public static PushMessageItem getMessageAt(PushMessageContent content, int position) {
        return content.messageList == null || position < 0 || position >= content.messageList.size()
                ? null : content.messageList.get(position);
    }

    // The content view is a component of the page itself (SinglePage collects it below this
    // root), so it hears the page's lifecycle and parameters from the page, not from here.
    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
        cancelTimer(this);
    }

    @Override
    public void onRemove() {
        cancelTimer(this);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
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

    @Override
    public PageViewState getTitleStruct() {
        return null;
    }

    @Override
    public boolean getBottomVisiable() {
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

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }
}
