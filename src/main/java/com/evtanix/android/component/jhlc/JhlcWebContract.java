package com.evtanix.android.component.jhlc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.CurrentPage;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResourceDataReply;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.UnsupportedEncodingException;

/**
 * Base of the collective-plan service contracts read on the web (快捷兑现, 特殊交收): the contract
 * (a resource of frame 3009 whose GBK text holds the Base64 HTML after "content=") is shown and
 * signed with "签署"; the answer is shown. Without a trading login the login prompt shows.
 */
public abstract class JhlcWebContract extends LinearLayout implements ComponentLifecycle, DataReceiver,
        View.OnClickListener {

    public static final int FRAME = 3009;

    protected WebView webView;
    private boolean firstLoad = true;

    public JhlcWebContract(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        webView = (WebView) findViewById(R.id.jhlc_web);
        webView.setWebViewClient(createWebClient());
        findViewById(R.id.jhlc_sign).setOnClickListener(this);
    }

    /** The page of the contract's content. */
    protected abstract int contentPage();

    /** The page of the signing. */
    protected abstract int signPage();

    protected abstract WebViewClient createWebClient();

    protected abstract Handler handler();

    /** Shows a reply on the UI thread (the page's task). */
    protected abstract Runnable replyTask(Response reply);

    /** The OK of an answer's dialog. */
    protected abstract DialogInterface.OnClickListener answerListener();

    private int instanceId() {
        try {
            return RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public void request() {
        if (!AppContext.getInstance().getUserInfo().isLoggedIn()) {
            handler().sendEmptyMessage(2);
            return;
        }
        RequestDispatcher.sendRequestDefault(FRAME, contentPage(), instanceId(), "");
    }

    @Override
    public void receive(Response response) {
        post(replyTask(response));
    }

    @Override
    public void onClick(View v) {
        RequestDispatcher.sendRequestDefault(FRAME, signPage(), instanceId(), "");
    }

    private void handle(Response reply) {
        if (reply instanceof ResourceDataReply) {
            try {
                String text = new String(((ResourceDataReply) reply).getBytes(), "GBK");
                int start = text.indexOf("content=");
                String body = start < 0 ? text : text.substring(start + 8);
                String html = new String(Base64.decode(body.trim(), 0), "gb2312");
                webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (reply instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) reply;
            new AlertDialog.Builder(getContext()).setTitle(text.getName()).setMessage(text.getUrl())
                    .setPositiveButton("确定", answerListener()).show();
        }
    }

    /** Closes the waiting dialog of a page load. */
    public void dismissProgressBar() {
        CurrentPage page = AppContext.getInstance().getCurrentPage();
        if (page != null) {
            page.dismissWaitingDialog();
        }
    }

    public static void handleData(JhlcWebContract page, Response reply) {
        page.handle(reply);
    }

    public static void setFirstLoad(JhlcWebContract page, boolean first) {
        page.firstLoad = first;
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
        RequestRegistry.removeInstance(this);
        handler().removeCallbacksAndMessages(null);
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
