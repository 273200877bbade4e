package com.evtanix.android.component;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.HttpRequestHelper;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ZixuanListAdapter;
import com.evtanix.optimize.ZixuanListHandler;
import com.evtanix.optimize.ZixuanNewsItem;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Watch-list news (自选资讯): the news of the stocks in the watch list, 25 to a page from
 * R.string.zixuan_news_url (codes, offset, size), the next page when scrolled to the end; a tap
 * on a row's stock opens the stock (2205).
 * Reply: {"total":N,"pages":P,"items":[{"id":..,"title":..,"stockcode":..,"stockname":..,
 * "ptime":seconds,"rtime":seconds,"source":..,"category":..}]}.
 */
public class NewsZixuan extends ListView implements ComponentLifecycle, AbsListView.OnScrollListener {

    static final int PAGE_SIZE = 25;

    /** The row layout. */
    public int itemLayoutId = R.layout.view_zixuan_news_item;
    /** The list address with the codes, the offset and the page size to fill in. */
    public String urlFormat;

    private ZixuanListAdapter newsAdapter;
    private final ZixuanListHandler handler = new ZixuanListHandler(this);
    private View footerView;
    private int pageId;
    private int pageIndex;
    private int pageCount;
    private int totalCount;
    private boolean requesting;

    public NewsZixuan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        urlFormat = getResources().getString(R.string.zixuan_news_url);
        footerView = inflate(getContext(), R.layout.view_progressbar, null);
        newsAdapter = new ZixuanListAdapter(this);
        setAdapter(newsAdapter);
        setOnScrollListener(this);
    }

    /** The watch list's codes, comma separated. */
    public String getSelfStockCodeStr() {
        String[] codes = RequestDispatcher.getFavorites();
        StringBuilder sb = new StringBuilder();
        if (codes != null) {
            for (String code : codes) {
                if (code != null && code.length() > 0) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(code);
                }
            }
        }
        return sb.toString();
    }

    /** Today's times as HH:mm, others as MM-dd HH:mm. */
    public String getRefreshShowTime(Date date) {
        if (date == null) {
            return "";
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        boolean today = then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
        return new SimpleDateFormat(today ? "HH:mm" : "MM-dd HH:mm", Locale.CHINA).format(date);
    }

    @Override
    public void onForeground() {
        String codes = getSelfStockCodeStr();
        pageIndex = 0;
        if (codes.length() == 0) {
            newsAdapter.setItems(new ArrayList<ZixuanNewsItem>());
            newsAdapter.notifyDataSetChanged();
            handler.sendEmptyMessage(3);
            return;
        }
        requestNews(this, String.format(urlFormat, codes, 0, PAGE_SIZE));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && !requesting && getFooterViewsCount() > 0
                && getLastVisiblePosition() >= newsAdapter.getCount()) {
            handler.sendEmptyMessage(2);
        }
    }

    /** Loads a page of news in the background; page 0 replaces the rows, later pages add to them. */
    public static void requestNews(final NewsZixuan list, final String url) {
        list.requesting = true;
        final boolean first = list.pageIndex == 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ZixuanNewsItem> items = new ArrayList<ZixuanNewsItem>();
                try {
                    byte[] body = HttpRequestHelper.request(url, null, true).contentBytes;
                    JSONObject root = new JSONObject(new String(body, "UTF-8"));
                    list.totalCount = root.optInt("total");
                    list.pageCount = root.optInt("pages");
                    JSONArray array = root.getJSONArray("items");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.getJSONObject(i);
                        ZixuanNewsItem item = new ZixuanNewsItem(list);
                        item.setNewsId(o.optString("id"));
                        item.setTitle(o.optString("title"));
                        item.setStockCode(o.optString("stockcode"));
                        item.setStockName(o.optString("stockname"));
                        item.setPublishTime(o.optString("ptime", null));
                        item.setRefreshTime(o.optLong("rtime"));
                        item.setSourceName(o.optString("source"));
                        item.setCategory(o.optString("category"));
                        items.add(item);
                    }
                } catch (Exception e) {
                    Logger.logWarn("AM_NEWS", "watch-list news " + url + ": " + e);
                }
                list.requesting = false;
                Message msg = list.handler.obtainMessage(first ? 4 : 5, items);
                list.handler.sendMessage(msg);
                list.handler.sendEmptyMessage(1);
            }
        }, "zixuan_news").start();
    }

    public static int getPageId(NewsZixuan list) {
        return list.pageId;
    }

    public static boolean isDateValid(NewsZixuan list, Date date) {
        return date != null && date.getTime() > 0;
    }

    public static ZixuanListAdapter getNewsAdapter(NewsZixuan list) {
        return list.newsAdapter;
    }

    public static int getTotalCount(NewsZixuan list) {
        return list.totalCount;
    }

    public static int getPageIndex(NewsZixuan list) {
        return list.pageIndex;
    }

    public static int getPageCount(NewsZixuan list) {
        return list.pageCount;
    }

    public static View getFooterView(NewsZixuan list) {
        return list.footerView;
    }

    public static void increasePageIndex(NewsZixuan list) {
        list.pageIndex++;
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 5 && param.getValue() instanceof Integer) {
            pageId = (Integer) param.getValue();
        }
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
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
}
