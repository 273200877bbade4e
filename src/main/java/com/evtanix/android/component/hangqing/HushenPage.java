package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.HangqingLabels;
import com.evtanix.optimize.HushenBangdanClickListener;
import com.evtanix.optimize.HushenChildClickListener;
import com.evtanix.optimize.HushenClickListener;
import com.evtanix.optimize.HushenListAdapter;
import com.evtanix.optimize.HushenMessageHandler;
import com.evtanix.optimize.HushenRefreshTask;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.QuoteData;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.HashMap;

/**
 * The Shanghai/Shenzhen market page of the quote tab: the three main indices on top and the
 * ranking lists (榜单) of all A shares below, one group each (rise, fall, turnover, amount). Each
 * expanded group asks the A-share list for its rows sorted by its field; the page refreshes
 * itself while it is shown. A row opens the stock page with the group as the stock list.
 */
public class HushenPage extends LinearLayout implements ComponentContainer, ComponentLifecycle, DataReceiver {

    /** The market list of the rankings: all A shares of both exchanges. */
    static final int LIST_ALL_A = 4059;
    /** The market list of the header: the domestic indices, in list order. */
    static final int LIST_INDEX = 4057;
    /** Page id of the header's request (groups use their position). */
    static final int PAGE_HEADER = 99;
    static final int HEADER_COUNT = 3;
    static final int ROWS = 10;
    static final long REFRESH_MS = 10000L;

    /** Field each ranking sorts by and shows in its right column. */
    private static final int[] HUSHEN_FIELDS = {34818, 34818, 34312, 19};
    /** Sort order of each ranking: 1 descending, 0 ascending. */
    private static final int[] HUSHEN_ORDERS = {1, 0, 1, 1};

    /** The rows of each ranking, null until its reply came. */
    public QuoteData[] quoteGroups;
    /** The frame a row opens. */
    public int frameId = 2205;
    /** 0 none, 1 HK, 2 US, 3 margin: the logo a row shows. */
    public int marketType;
    public int nameColor;
    public int codeColor;

    protected ExpandableListView listView;
    protected android.widget.BaseExpandableListAdapter adapter;
    protected boolean[] expanded;
    protected Handler handler;
    private Runnable refreshTask;
    private final HashMap<String, String> statParams = new HashMap<String, String>();
    private boolean foreground;

    private View indexBar;
    private final TextView[] indexNames = new TextView[HEADER_COUNT];
    private final TextView[] indexPrices = new TextView[HEADER_COUNT];
    private final TextView[] indexRises = new TextView[HEADER_COUNT];

    public HushenPage(Context context) {
        super(context);
    }

    public HushenPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Handler getHandler(HushenPage page) {
        return page.handler;
    }

    public static HashMap<String, String> getStatParams(HushenPage page) {
        return page.statParams;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        handler = createHandler();
        refreshTask = createRefreshTask();
        quoteGroups = new QuoteData[getFields().length];
        expanded = new boolean[quoteGroups.length];
        java.util.Arrays.fill(expanded, true);
        listView = (ExpandableListView) findViewById(R.id.expandable_list);
        listView.setGroupIndicator(null);
        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(createChildClickListener());
        for (int i = 0; i < quoteGroups.length; i++) {
            listView.expandGroup(i);
        }
        indexBar = findViewById(R.id.hushen_index_bar);
        if (indexBar != null) {
            int[] names = {R.id.index_name0, R.id.index_name1, R.id.index_name2};
            int[] prices = {R.id.index_price0, R.id.index_price1, R.id.index_price2};
            int[] rises = {R.id.index_rise0, R.id.index_rise1, R.id.index_rise2};
            for (int i = 0; i < HEADER_COUNT; i++) {
                indexNames[i] = (TextView) indexBar.findViewById(names[i]);
                indexPrices[i] = (TextView) indexBar.findViewById(prices[i]);
                indexRises[i] = (TextView) indexBar.findViewById(rises[i]);
            }
            indexBar.setOnClickListener(new HushenClickListener(this));
        }
        initTheme();
    }

    protected Handler createHandler() {
        return new HushenMessageHandler(this);
    }

    protected Runnable createRefreshTask() {
        return new HushenRefreshTask(this);
    }

    protected android.widget.BaseExpandableListAdapter createAdapter() {
        return new HushenListAdapter(this);
    }

    protected ExpandableListView.OnChildClickListener createChildClickListener() {
        return new HushenChildClickListener(this);
    }

    /** The field each group sorts by and shows. */
    protected int[] getFields() {
        return HUSHEN_FIELDS;
    }

    protected int[] getOrders() {
        return HUSHEN_ORDERS;
    }

    /** The market list a group ranks. */
    protected int getListId(int group) {
        return LIST_ALL_A;
    }

    /** Index of this page's labels in HangqingLabels. */
    protected int getLabelIndex() {
        return 1;
    }

    /** Whether the page shows the index header. */
    protected boolean hasIndexHeader() {
        return indexBar != null;
    }

    protected void initTheme() {
        Context c = getContext();
        nameColor = ResourceUtil.getColor(c, R.color.text_dark_color);
        codeColor = ResourceUtil.getColor(c, R.color.hangqing_table_stockcode_color);
        setBackgroundColor(ResourceUtil.getColor(c, R.color.global_bg));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The text of the right column of a row: the group's field. */
    public String getRiseValue(QuoteData data, int group, int row) {
        return data.getValue(row, getFields()[group]);
    }

    /** The colour flag of the right column of a row. */
    public int getRiseFlag(QuoteData data, int group, int row) {
        return data.getRawColor(row, getFields()[group]);
    }

    /** Binds a group's label bar: its name, the arrow, and a tap folds or unfolds the group. */
    public View getGroupLabelView(int group, boolean isExpanded, View view, ViewGroup parent) {
        String[] labels = HangqingLabels.labels[getLabelIndex()];
        String name = group < labels.length ? labels[group] : "";
        view.setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
        TextView title = (TextView) view.findViewById(R.id.title);
        if (title != null) {
            title.setText(name);
            title.setTextColor(nameColor);
        }
        ImageView arrow = (ImageView) view.findViewById(R.id.arrow);
        if (arrow != null) {
            arrow.setImageResource(isExpanded ? R.drawable.jiaoyi_login_arrow_down : R.drawable.arrow_right);
        }
        View more = view.findViewById(R.id.more);
        if (more != null) {
            View.OnClickListener moreListener = createMoreClickListener(group);
            more.setVisibility(moreListener != null ? View.VISIBLE : View.GONE);
            more.setOnClickListener(moreListener);
        }
        view.setOnClickListener(createGroupClickListener(name, group));
        return view;
    }

    /** The listener of a group's "more" part, null when the group has none. */
    protected View.OnClickListener createMoreClickListener(int group) {
        return null;
    }

    protected View.OnClickListener createGroupClickListener(String name, int group) {
        return new HushenBangdanClickListener(this, true, name, group);
    }

    /** Folds or unfolds a ranking; an unfolded ranking asks for its rows. */
    public void selectGroup(int group) {
        if (group < 0 || group >= expanded.length) {
            return;
        }
        expanded[group] = !expanded[group];
        if (expanded[group]) {
            listView.expandGroup(group);
            requestGroup(group);
        } else {
            listView.collapseGroup(group);
        }
    }

    /** Asks again for the header and the unfolded rankings, and plans the next refresh. */
    public void refreshData() {
        handler.removeCallbacks(refreshTask);
        if (!foreground) {
            return;
        }
        request();
        handler.postDelayed(refreshTask, REFRESH_MS);
    }

    @Override
    public void request() {
        if (hasIndexHeader()) {
            send(LIST_INDEX, PAGE_HEADER, "startrow=0\nrowcount=" + HEADER_COUNT);
        }
        for (int i = 0; i < quoteGroups.length; i++) {
            if (expanded[i]) {
                requestGroup(i);
            }
        }
    }

    private void requestGroup(int group) {
        send(getListId(group), group, "sortorder=" + getOrders()[group] + "\nsortid=" + getFields()[group]
                + "\nstartrow=0\nrowcount=" + ROWS);
    }

    private void send(int listId, int page, String text) {
        try {
            RequestDispatcher.sendRequestDefault(listId, page, RequestRegistry.getInstanceId(this), text);
        } catch (RequestException e) {
            Logger.logError("HushenPage", e.getMessage());
        }
    }

    @Override
    public void receive(Response response) {
        if (!(response instanceof FundResponse)) {
            return;
        }
        final int page = response.getPageId();
        final QuoteData data = ExpandablePage.toQuoteData((FundResponse) response);
        handler.post(new Runnable() {
            public void run() {
                if (page == PAGE_HEADER) {
                    showIndices(data);
                } else if (page >= 0 && page < quoteGroups.length) {
                    quoteGroups[page] = data;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void showIndices(QuoteData data) {
        for (int i = 0; i < HEADER_COUNT; i++) {
            if (indexNames[i] == null) {
                continue;
            }
            boolean has = i < data.rowCount;
            indexNames[i].setText(has ? data.getValue(i, 55) : "--");
            indexPrices[i].setText(has ? data.getValue(i, 10) : "--");
            indexRises[i].setText(has ? ColorUtil.formatValue(data.getValue(i, 34818), new StringBuffer()) : "--");
            int color = ColorUtil.getTextColor(has ? data.getRawColor(i, 10) : -1, getContext());
            indexPrices[i].setTextColor(color);
            indexRises[i].setTextColor(color);
        }
    }

    @Override
    public void onForeground() {
        foreground = true;
        initTheme();
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, REFRESH_MS);
    }

    @Override
    public void onBackground() {
        foreground = false;
        handler.removeCallbacks(refreshTask);
        RequestRegistry.unregister(this);
    }

    @Override
    public void onRemove() {
        onBackground();
    }

    @Override
    public void onPageFinishInflate() {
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
        return true;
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
