package com.evtanix.android.component.xinan;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.ContentLoadTask;
import com.evtanix.optimize.DialogOptionListener;
import com.evtanix.optimize.HttpRequestHelper;
import com.evtanix.optimize.NewsDetail;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ThreadPool;
import com.evtanix.optimize.ZiXunDetailClickListener;
import com.evtanix.optimize.ZiXunDetailHandler;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONObject;

/**
 * An information article (frame 5023, opened with a type 12 NewsDetail): a document (PDF) is
 * shown from its file; an article's body is fetched from its address ({title, subtitle,
 * content}). The size button offers five text sizes.
 */
public class ZiXunDetailXINan extends LinearLayout implements ComponentLifecycle {

    private final ZiXunDetailHandler handler = new ZiXunDetailHandler(this);
    private NewsDetail newsDetail;
    private XiNanNewsContentView contentView;

    public ZiXunDetailXINan(Context context) {
        super(context);
    }

    public ZiXunDetailXINan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setNewsDetail(ZiXunDetailXINan page, NewsDetail detail) {
        page.newsDetail = detail;
    }

    public static NewsDetail getNewsDetail(ZiXunDetailXINan page) {
        return page.newsDetail;
    }

    public static XiNanNewsContentView getContentView(ZiXunDetailXINan page) {
        return page.contentView;
    }

    public static Handler getHandler(ZiXunDetailXINan page) {
        return page.handler;
    }

    /** Fetches an article's body (off the UI thread): message 100 with it, or 101. */
    public static void requestContent(ZiXunDetailXINan page, final String url, final Handler handler) {
        if (url == null || url.length() == 0) {
            handler.sendEmptyMessage(101);
            return;
        }
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject o = new JSONObject(HttpRequestHelper.requestString(url, null, HttpRequestHelper.GET));
                    NewsDetail detail = new NewsDetail();
                    detail.setTitle(o.optString("title"));
                    detail.setSubtitle(o.optString("subtitle"));
                    detail.setContent(o.optString("content"));
                    handler.obtainMessage(100, detail).sendToTarget();
                } catch (Exception e) {
                    handler.sendEmptyMessage(101);
                }
            }
        });
    }

    /** The size button: offers the text sizes. */
    public static void handleClick(ZiXunDetailXINan page) {
        new AlertDialog.Builder(page.getContext()).setTitle(R.string.zixun_text_size)
                .setItems(R.array.zixun_text_sizes, new DialogOptionListener(page)).show();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = (XiNanNewsContentView) findViewById(R.id.zixun_detail_content);
        findViewById(R.id.zixun_detail_size).setOnClickListener(new ZiXunDetailClickListener(this));
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 12 && param.getValue() instanceof NewsDetail) {
            post(new ContentLoadTask(this, param));
        }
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
        contentView.destroy();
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
}
