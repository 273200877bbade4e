package com.evtanix.android.component.push;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.ClearOrPromptTask;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.FilterItem;
import com.evtanix.optimize.ForumDataCallback;
import com.evtanix.optimize.PageInfo;
import com.evtanix.optimize.PushMessageAdapter;
import com.evtanix.optimize.PushMessageItem;
import com.evtanix.optimize.PushMessageListHandler;
import com.evtanix.optimize.PushMessageListRefreshTask;
import com.evtanix.optimize.PushMessageLoader;
import com.evtanix.optimize.PushMessageResponse;
import com.evtanix.optimize.PushRequestParams;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.UserInfo4;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The messages of one forum of the message centre (view_pushmessage_list), 20 to a page: the
 * next page loads when the list is scrolled to its end; a tap opens the message (frame 2103).
 * <p>
 * Reply of the message addresses: {"r":1,"msg":"","page":1,"totalpage":2,"totalelem":25,
 * "data":[{"msgid":..,"title":..,"createtime":ms,"source":..,"read":0|1,"cv":..,"fid":..}]}.
 */
public class PushMessageList extends LinearLayout implements ComponentLifecycle,
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    private static final int PAGE_SIZE = 20;
    /** Days of messages the list asks for. */
    private static final int DAYS = 30;
    private static HandlerThread forumThread;

    private ListView listView;
    private TextView emptyView;
    private View loadingView;
    private PushMessageAdapter adapter;
    private ArrayList<PushMessageItem> messageList = new ArrayList<PushMessageItem>();
    private FilterItem currentForum;
    private ForumDataCallback forumCallback;
    private PushRequestParams requestParams;
    private String requestUrl;
    private final PushMessageListHandler handler = new PushMessageListHandler(this);
    private Dialog dialog;
    private final Timer timer = new Timer("push_forum_op", true);
    private TimerTask timeoutTask;
    private int pageIndex = 1;
    private int lastCount;
    private boolean loading;
    private boolean needReset;
    private boolean hasMore = true;
    private boolean hasData;
    private boolean loaded;

    public PushMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) findViewById(R.id.pushmessage_listview);
        emptyView = (TextView) findViewById(R.id.pushmessage_empty);
        loadingView = findViewById(R.id.pushmessage_loading);
        adapter = new PushMessageAdapter(this, getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
    }

    /** The forum (and read filter) whose messages the list shows. */
    public void setmPushChildForumStruct(FilterItem forum) {
        currentForum = forum;
        String phone = getPhoneNum();
        requestParams = new PushRequestParams(phone == null ? "" : phone, getDate(), PAGE_SIZE,
                forum.getValue(), forum.getExtra(), forum.getCode());
    }

    public void setForumChangeListener(ForumDataCallback callback) {
        forumCallback = callback;
    }

    @Override
    public void onForeground() {
        if (!loaded) {
            loaded = true;
            load();
        }
        if (forumCallback != null && currentForum != null) {
            forumCallback.forumForceGround(currentForum);
        }
    }

    private void load() {
        if (loading || requestParams == null) {
            return;
        }
        new Thread(new PushMessageLoader(this), "push_message_list").start();
    }

    /** Runs a forum operation (4 clear, 5 reminders on, 6 reminders off) off the UI thread. */
    public void optForum(int op) {
        synchronized (PushMessageList.class) {
            if (forumThread == null) {
                forumThread = new HandlerThread("push_forum");
                forumThread.start();
            }
        }
        new Handler(forumThread.getLooper()).post(new ClearOrPromptTask(this, op));
    }

    /** The load (or a forum operation) ended: the loading line goes. */
    public void onRefreshComplete() {
        loadingView.setVisibility(GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PushMessageItem item = messageList.get(position);
        item.setNewFlag(1);
        adapter.notifyDataSetChanged();
        RequestPacket request = new RequestPacket(1, 2103);
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        bundle.putSerializable("list", new ArrayList<PushMessageItem>(messageList));
        bundle.putBoolean("needRequest", true);
        request.setParam(new RuntimeParam(12, bundle));
        RequestDispatcher.submitTask(request);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (hasMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            load();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
        timer.cancel();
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

    /** The logged-in user's phone number (the account name), null for none or a guest. */
    public static String getPhoneNum() {
        UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
        if (loginInfo == null || loginInfo.isMtUser() || loginInfo.getUserName() == null) {
            return null;
        }
        String phone = loginInfo.getUserName().trim();
        return phone.length() == 0 ? null : phone;
    }

    /** Start of the time window the message requests ask for (yyyyMMdd). */
    public static String getDate() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -DAYS);
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(c.getTime());
    }

    /** The message page of a reply; an empty one (no messages, no pages) when it cannot be read. */
    public static PushMessageResponse parseResponse(String json) {
        PushMessageResponse response = null;
        try {
            response = parseMessages(json);
        } catch (JSONException e) {
            response = null;
        }
        if (response == null) {
            response = new PushMessageResponse();
            response.setMessages(new ArrayList<PushMessageItem>());
            response.setPageInfo(new PageInfo());
        }
        return response;
    }

    /** The message page of a reply, null for an empty reply; a failure reply has no messages. */
    public static PushMessageResponse parseMessages(String json) throws JSONException {
        if (json == null || json.length() == 0) {
            return null;
        }
        JSONObject obj = new JSONObject(json);
        PushMessageResponse response = new PushMessageResponse();
        ArrayList<PushMessageItem> messages = new ArrayList<PushMessageItem>();
        PageInfo pageInfo = new PageInfo();
        response.setStatusText(obj.optString(PushMessagePage.KEY_MSG));
        if (obj.optInt(PushMessagePage.KEY_R, -1) != PushMessagePage.KEY_FAIL) {
            pageInfo.pageCount = obj.optInt(PushMessagePage.KEY_TOTALPAGE);
            pageInfo.totalCount = obj.optInt(PushMessagePage.KEY_TOTALELEM);
            JSONArray data = obj.optJSONArray(PushMessagePage.KEY_DATA);
            for (int i = 0; data != null && i < data.length(); i++) {
                messages.add(parseItem(data.getJSONObject(i)));
            }
        }
        response.setMessages(messages);
        response.setPageInfo(pageInfo);
        return response;
    }

    static PushMessageItem parseItem(JSONObject o) {
        PushMessageItem item = new PushMessageItem();
        item.setMsgId(o.optString(PushMessagePage.KEY_MSGID));
        item.setTitle(o.optString(PushMessagePage.KEY_TITLE));
        item.setContent(o.optString(PushMessagePage.KEY_CONTENT));
        item.setTime(o.optLong(PushMessagePage.KEY_CREATETIME));
        item.setUrl(o.optString(PushMessagePage.KEY_SOURCE));
        item.setPublisher(o.optString(PushMessagePage.KEY_CV));
        item.setSender(o.optString(PushMessagePage.KEY_SENDER));
        item.setForumId(o.optString(PushMessagePage.KEY_FID));
        // the new flag holds "read": 1 read (shown grey), 0 unread
        item.setNewFlag(o.optInt(PushMessagePage.KEY_READ, 0));
        return item;
    }

    public static PushMessageAdapter getAdapter(PushMessageList list) {
        return list.adapter;
    }

    public static FilterItem getCurrentForum(PushMessageList list) {
        return list.currentForum;
    }

    public static Dialog getDialog(PushMessageList list) {
        return list.dialog;
    }

    public static void setDialog(PushMessageList list, Dialog dialog) {
        list.dialog = dialog;
    }

    public static ForumDataCallback getForumCallback(PushMessageList list) {
        return list.forumCallback;
    }

    public static Handler getHandler(PushMessageList list) {
        return list.handler;
    }

    public static int getLastCount(PushMessageList list) {
        return list.lastCount;
    }

    public static void setLastCount(PushMessageList list, int count) {
        list.lastCount = count;
    }

    public static ArrayList<PushMessageItem> getMessageList(PushMessageList list) {
        return list.messageList;
    }

    public static void setMessageList(PushMessageList list, ArrayList<PushMessageItem> messages) {
        list.messageList = messages;
    }

    public static Context getPageContext(PushMessageList list) {
        return list.getContext();
    }

    public static int getPageIndex(PushMessageList list) {
        return list.pageIndex;
    }

    public static void setPageIndex(PushMessageList list, int index) {
        list.pageIndex = index;
    }

    public static void nextPage(PushMessageList list) {
        list.pageIndex++;
    }

    public static PushRequestParams getRequestParams(PushMessageList list) {
        return list.requestParams;
    }

    public static String getRequestUrl(PushMessageList list) {
        return list.requestUrl;
    }

    public static void setRequestUrl(PushMessageList list, String url) {
        list.requestUrl = url;
    }

    public static TimerTask getTimeoutTask(PushMessageList list) {
        return list.timeoutTask;
    }

    public static void setTimeoutTask(PushMessageList list, TimerTask task) {
        list.timeoutTask = task;
    }

    public static Timer getTimer(PushMessageList list) {
        return list.timer;
    }

    /**
     * Whether the list pages through the forum's messages (push_message_url); a forum the user
     * has no authority for only gets its latest titles from the history address.
     */
    public static boolean isLatestMode(PushMessageList list) {
        return list.currentForum == null || list.currentForum.getType() != PushMessagePage.NOAUTHORITY;
    }

    public static boolean isNeedReset(PushMessageList list) {
        return list.needReset;
    }

    public static void setNeedReset(PushMessageList list, boolean reset) {
        list.needReset = reset;
    }

    public static void setHasData(PushMessageList list, boolean hasData) {
        list.hasData = hasData;
    }

    public static void setHasMore(PushMessageList list, boolean hasMore) {
        list.hasMore = hasMore;
    }

    /** A load starts (any thread): the loading line shows. */
    public static void startLoading(final PushMessageList list) {
        list.loading = true;
        list.handler.post(new Runnable() {
            @Override
            public void run() {
                list.loadingView.setVisibility(VISIBLE);
            }
        });
    }

    public static void stopLoading(PushMessageList list) {
        list.loading = false;
    }

    /** The messages were reloaded: the list shows them, or its empty line. */
    public static void onDataRefreshed(PushMessageList list) {
        list.emptyView.setVisibility(list.messageList.isEmpty() ? VISIBLE : GONE);
    }

    public static void onListUpdated(PushMessageList list) {
        list.emptyView.setVisibility(list.hasData && !list.messageList.isEmpty() ? GONE : VISIBLE);
    }

    /** The forum was cleared (worker thread): start again from the first page. */
    public static void onMessagesCleared(PushMessageList list) {
        list.needReset = true;
        list.hasData = false;
        list.hasMore = true;
        list.handler.post(new PushMessageListRefreshTask(list));
    }
}
