package com.evtanix.android.component.xinan;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.ListLoadTask;
import com.evtanix.optimize.ListMessageHandler;
import com.evtanix.optimize.NewsDetail;
import com.evtanix.optimize.NewsItem;
import com.evtanix.optimize.RequestConfig;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.XNJDZListTimeoutTask;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ThreadPool;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * The advice-service (JDZ) reports list, 20 a page from the service (RequestConfig.jdzListUrl,
 * ListLoadTask); scrolling to the end loads the next page, a request unanswered in 15 s is given
 * up (XNJDZListTimeoutTask). A report opens in the information detail page (5023).
 */
public class XNJDZList extends LinearLayout implements ComponentLifecycle, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {

    static final long TIMEOUT_MS = 15000;
    static final int DETAIL_FRAME = 5023;

    /** The total the service last gave (ListLoadTask). */
    public int totalcount;

    private final ListMessageHandler handler = new ListMessageHandler(this);
    private final JdzListParams requestParams = new JdzListParams("jdz");
    private final ItemAdapter adapter = new ItemAdapter();
    private List<NewsItem> dataList = new ArrayList<NewsItem>();
    private TextView emptyView;
    private View loadingView;
    private Timer timer;
    private volatile boolean needReset = true;
    private volatile int page = 1;
    private volatile int lastLoadCount;
    private volatile boolean hasData;
    private volatile boolean canLoadMore = true;
    private volatile boolean loading;

    /** The rows of the list. */
    public final class ItemAdapter extends BaseAdapter {
        private final List<NewsItem> items = new ArrayList<NewsItem>();

        public void setItems(List<NewsItem> list) {
            items.clear();
            items.addAll(list);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_message_xinan_item, parent, false);
            }
            NewsItem item = items.get(position);
            ((TextView) convertView.findViewById(R.id.view_newsgroup_item_title)).setText(item.getTitle());
            ((TextView) convertView.findViewById(R.id.view_newsgroup_item_source)).setText(item.getCtime());
            return convertView;
        }
    }

    public XNJDZList(Context context) {
        super(context);
    }

    public XNJDZList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void cancelTimeoutTimer(XNJDZList list) {
        synchronized (list) {
            if (list.timer != null) {
                list.timer.cancel();
                list.timer = null;
            }
        }
    }

    public static void startTimeoutTimer(XNJDZList list) {
        synchronized (list) {
            list.timer = new Timer("jdz_list_timeout", true);
            list.timer.schedule(new XNJDZListTimeoutTask(list), TIMEOUT_MS);
        }
    }

    public static boolean needReset(XNJDZList list) {
        return list.needReset;
    }

    public static void setNeedReset(XNJDZList list, boolean reset) {
        list.needReset = reset;
    }

    public static int getPage(XNJDZList list) {
        return list.page;
    }

    public static void setPage(XNJDZList list, int page) {
        list.page = page;
    }

    public static void nextPage(XNJDZList list) {
        list.page++;
    }

    public static List<NewsItem> getDataList(XNJDZList list) {
        return list.dataList;
    }

    public static void setDataList(XNJDZList list, List<NewsItem> data) {
        list.dataList = data;
    }

    public static TextView getEmptyView(XNJDZList list) {
        return list.emptyView;
    }

    public static JdzListParams getRequestParams(XNJDZList list) {
        return list.requestParams;
    }

    public static String getRequestUrl(XNJDZList list) {
        return RequestConfig.jdzListUrl;
    }

    public static void setLastLoadCount(XNJDZList list, int count) {
        list.lastLoadCount = count;
    }

    public static int getLastLoadCount(XNJDZList list) {
        return list.lastLoadCount;
    }

    public static void setHasData(XNJDZList list, boolean hasData) {
        list.hasData = hasData;
    }

    public static void setCanLoadMore(XNJDZList list, boolean canLoadMore) {
        list.canLoadMore = canLoadMore;
    }

    public static Handler getHandler(XNJDZList list) {
        return list.handler;
    }

    public static ItemAdapter getAdapter(XNJDZList list) {
        return list.adapter;
    }

    /** The list's rows changed (UI thread). */
    public static void onDataRefreshed(XNJDZList list) {
        list.adapter.notifyDataSetChanged();
        if (list.hasData) {
            list.emptyView.setVisibility(View.GONE);
        }
    }

    /** A load ended (done or given up). */
    public void onRefreshComplete() {
        loading = false;
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        emptyView = (TextView) findViewById(R.id.jdz_list_empty);
        loadingView = findViewById(R.id.jdz_list_loading);
        ListView list = (ListView) findViewById(R.id.jdz_list);
        list.setAdapter(adapter);
        list.setOnScrollListener(this);
        list.setOnItemClickListener(this);
    }

    private void load() {
        if (loading) {
            return;
        }
        loading = true;
        loadingView.setVisibility(View.VISIBLE);
        ThreadPool.getInstance().execute(new ListLoadTask(this, handler));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (canLoadMore && hasData && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            load();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewsItem item = (NewsItem) adapter.getItem(position);
        NewsDetail detail = new NewsDetail();
        detail.setTitle(item.getTitle());
        detail.setSubtitle(item.getSource());
        detail.setContentUrl(item.getUrl());
        if (item.getDate() != null) {
            detail.setTime(item.getDate().getTime());
        }
        RequestPacket packet = new RequestPacket(1, DETAIL_FRAME);
        packet.setParam(new RuntimeParam(12, detail));
        RequestDispatcher.submitTask(packet);
    }

    @Override
    public void onForeground() {
        if (!hasData) {
            needReset = true;
            canLoadMore = true;
            load();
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
        cancelTimeoutTimer(this);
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
