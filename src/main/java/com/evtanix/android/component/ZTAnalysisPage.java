package com.evtanix.android.component;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.HttpRequestHelper;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TitleBarFactory;
import com.evtanix.optimize.ZTAnalysisAdapter;
import com.evtanix.optimize.ZTAnalysisConcept;
import com.evtanix.optimize.ZTAnalysisConceptClickListener;
import com.evtanix.optimize.ZTAnalysisHandler;
import com.evtanix.optimize.ZTAnalysisNews;
import com.evtanix.optimize.ZTAnalysisNewsClickListener;
import com.evtanix.optimize.ZTAnalysisRefreshListener;
import com.evtanix.optimize.ZTAnalysisStock;
import com.evtanix.optimize.ZTAnalysisStockClickListener;
import com.evtanix.optimize.ZTAnalysisViewHolder;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * Limit-up analysis (涨停分析): today's limit-up stocks, each with up to three concepts (tap: the
 * concept's sector page 2221) and the news that explains the move (tap: a pdf in 2265, a web
 * article in 2209); tapping the stock opens its quote page 2205. The list comes as JSON over HTTP
 * from R.string.zt_analysis_url: {success, message, data: {data: [{code, name, rate, concepts:
 * [{code, name, extra, ratio}], news: {shortTitle, title, date, kind, source, url}}]}}. A failed
 * answer shows its message and the retry view; no network or a time-out too.
 */
public class ZTAnalysisPage extends LinearLayout implements ComponentLifecycle, ComponentContainer {

    private static final String TAG = "ZTAnalysisPage";
    public static final int MSG_DATA = 0;
    public static final int MSG_NO_NETWORK = 1;
    public static final int MSG_TIMEOUT = 2;

    /** The rows shown (never null). */
    public ArrayList<ZTAnalysisStock> stockList = new ArrayList<ZTAnalysisStock>();
    /** The list; null once the page is removed (late answers are then dropped). */
    public View contentView;
    private ListView listView;
    private View loadingView;
    private View errorView;
    private ZTAnalysisAdapter adapter;
    private final ZTAnalysisHandler handler = new ZTAnalysisHandler(this);

    public ZTAnalysisPage(Context context) {
        super(context);
    }

    public ZTAnalysisPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) findViewById(R.id.zt_analysis_list);
        contentView = listView;
        loadingView = findViewById(R.id.loading_layout);
        errorView = findViewById(R.id.error_layout);
        View retry = findViewById(R.id.refresh_button);
        if (retry != null) {
            retry.setOnClickListener(new ZTAnalysisRefreshListener(this));
        }
        adapter = new ZTAnalysisAdapter(this);
        listView.setAdapter(adapter);
    }

    // ---- helpers' accessors ----

    public static void showLoading(ZTAnalysisPage page) {
        if (page.loadingView != null) {
            page.loadingView.setVisibility(View.VISIBLE);
        }
        if (page.errorView != null) {
            page.errorView.setVisibility(View.GONE);
        }
    }

    public static void hideLoading(ZTAnalysisPage page) {
        if (page.loadingView != null) {
            page.loadingView.setVisibility(View.GONE);
        }
    }

    /** Shows the retry view in place of an empty list. */
    public static void showErrorView(ZTAnalysisPage page) {
        if (page.errorView != null && page.stockList.isEmpty()) {
            page.errorView.setVisibility(View.VISIBLE);
        }
    }

    /** Asks for the list on a worker thread; the answer goes to the handler. */
    public static void requestData(final ZTAnalysisPage page) {
        final String url = page.getResources().getString(R.string.zt_analysis_url);
        new Thread(new Runnable() {
            public void run() {
                Message msg = Message.obtain();
                try {
                    String body = HttpRequestHelper.request(url, null, HttpRequestHelper.GET);
                    msg.what = body == null ? MSG_NO_NETWORK : MSG_DATA;
                    msg.obj = body;
                } catch (SocketTimeoutException e) {
                    msg.what = MSG_TIMEOUT;
                } catch (UnknownHostException e) {
                    msg.what = MSG_NO_NETWORK;
                } catch (IOException e) {
                    Logger.logError(TAG, "request failed: " + e.getMessage());
                    msg.what = MSG_NO_NETWORK;
                }
                page.handler.sendMessage(msg);
            }
        }, "zt-analysis").start();
    }

    /** Replaces the rows with those of the answer's data array. */
    public static void parseData(ZTAnalysisPage page, JSONArray array) {
        ArrayList<ZTAnalysisStock> rows = new ArrayList<ZTAnalysisStock>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null) {
                continue;
            }
            ZTAnalysisStock stock = new ZTAnalysisStock(page);
            stock.code = o.optString("code", null);
            stock.name = o.optString("name", null);
            stock.rate = o.optDouble("rate", 0);
            stock.concepts = new ArrayList<ZTAnalysisConcept>();
            JSONArray concepts = o.optJSONArray("concepts");
            if (concepts != null) {
                for (int j = 0; j < concepts.length(); j++) {
                    JSONObject c = concepts.optJSONObject(j);
                    if (c == null) {
                        continue;
                    }
                    ZTAnalysisConcept concept = new ZTAnalysisConcept(page);
                    concept.code = c.optString("code", null);
                    concept.name = c.optString("name", null);
                    concept.extra = c.optString("extra", null);
                    concept.ratio = c.optDouble("ratio", 0);
                    stock.concepts.add(concept);
                }
            }
            ZTAnalysisNews news = new ZTAnalysisNews(page);
            JSONObject n = o.optJSONObject("news");
            if (n != null) {
                news.shortTitle = n.optString("shortTitle", null);
                news.title = n.optString("title", null);
                news.date = n.optString("date", null);
                news.kind = n.optString("kind", null);
                news.source = n.optString("source", null);
                news.url = n.optString("url", null);
            }
            stock.news = news;
            rows.add(stock);
        }
        page.stockList.clear();
        page.stockList.addAll(rows);
        if (page.errorView != null) {
            page.errorView.setVisibility(View.GONE);
        }
        page.adapter.notifyDataSetChanged();
    }

    public static void initItemTheme(ZTAnalysisPage page, ZTAnalysisViewHolder holder) {
        Context c = page.getContext();
        int dark = ResourceUtil.getColor(c, R.color.text_dark_color);
        int light = ResourceUtil.getColor(c, R.color.text_light_color);
        int line = ResourceUtil.getColor(c, R.color.list_divide_color);
        holder.stockNameTextView.setTextColor(dark);
        holder.stockCodeTextView.setTextColor(light);
        TextView[] tags = {holder.bkTextView1, holder.bkTextView2, holder.bkTextView3};
        for (TextView t : tags) {
            t.setTextColor(dark);
        }
        holder.newsTextView.setTextColor(light);
        View[] lines = {holder.line0, holder.line1, holder.line2, holder.hline1, holder.hline2};
        for (View v : lines) {
            if (v != null) {
                v.setBackgroundColor(line);
            }
        }
    }

    public static void bindStockClick(ZTAnalysisPage page, ZTAnalysisStock stock, View view) {
        view.setOnClickListener(new ZTAnalysisStockClickListener(page, stock));
    }

    public static void bindConceptClick(ZTAnalysisPage page, ZTAnalysisConcept concept, TextView view) {
        view.setOnClickListener(new ZTAnalysisConceptClickListener(page, concept, view));
    }

    public static void bindNewsClick(ZTAnalysisPage page, View view, ZTAnalysisNews news, ZTAnalysisStock stock) {
        view.setOnClickListener(new ZTAnalysisNewsClickListener(page, news, stock));
    }

    // ---- lifecycle ----

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
        setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
        if (contentView == null) {
            contentView = listView;
        }
        showLoading(this);
        requestData(this);
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
        contentView = null;
        handler.removeCallbacksAndMessages(null);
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
        PageViewState state = new PageViewState();
        state.setCenterView(TitleBarFactory.createTitleView(getContext(),
                getResources().getString(R.string.zt_analysis_title)));
        return state;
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
