package com.evtanix.android.component;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DragableListViewTouchListener;
import com.evtanix.optimize.DragableTableAdapter;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SortStateData;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.StockListRequest;
import com.evtanix.optimize.StringList;
import com.evtanix.optimize.TableDataCollect;
import com.evtanix.optimize.TableModel;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the sortable quote tables (market rankings, HK/US, indices, options, NEEQ, bonds): a
 * header row and a list whose rows have a fixed part (name, with the code under it) and a part
 * that scrolls sideways. A subclass says what to ask for ({@link #getBaseDataCollect()}: the
 * list id as request frame, the protocol page, the column ids and captions, an optional request
 * text) and may add request lines ({@link #getExtrRequestStr(boolean)}).
 * <p>
 * Request: frame = the collect's frame id (its third id when the first is 0), page = its second
 * id, text lines sortorder/sortid (the sort chosen for the list, kept per list id in
 * {@link #addFrameSortData}), the collect's request text, the subclass's lines, startrow,
 * rowcount and columns= the column ids. Reply: a table with attributes 34056 (rows of the whole
 * list) and 34055 (first row); rows further down are asked for when the list stops scrolling
 * there. A text reply is shown as a toast. A tap on a caption sorts by that column (descending
 * first, a second tap ascending); a tap on a row opens the stock page (2205) with the listed
 * stocks for paging.
 * <p>
 * The layout may contain the header ({@code dragable_listview_header}, a DragableListViewItemExt)
 * and the list ({@code dragable_listview}); when it has no list the table adds both from
 * {@code column_dragable_table}.
 */
public abstract class ColumnDragableTable extends LinearLayout implements ComponentLifecycle, DataReceiver,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener, DragableListViewTouchListener,
        DragableListViewItemExt.OnHeaderClickListener {

    private static final String TAG = "ColumnDragableTable";
    /** Rows asked for at once. */
    public static final int REQUEST_ROWS = 40;
    /** Rows asked for above the first visible row when paging. */
    public static final int OFFSET = 10;
    public static final int STOCK_PAGE = 2205;

    /** The sort chosen per list id, kept while the app runs. */
    private static final Map<Integer, SortStateData> frameSortData = new HashMap<Integer, SortStateData>();

    protected ColumnDragableListView listview;
    protected DragableListViewItemExt header;
    protected DragableTableAdapter adapter;
    protected final Handler uiHandler = new Handler(Looper.getMainLooper());
    private volatile TableModel model;
    private TableDataCollect collect;
    private boolean headerSortable = true;
    private boolean needCustomItemView;
    private boolean foreground;
    private int requestedStart = -1;
    private View emptyView;

    public ColumnDragableTable(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ColumnDragableTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AndroidColumnDragableTable);
        headerSortable = a.getBoolean(R.styleable.AndroidColumnDragableTable_headSortable, true);
        a.recycle();
    }

    // ---- what a subclass gives ----

    /** Extra request lines ("key=value" separated by \n), or null. */
    public abstract String getExtrRequestStr(boolean isFullRequest);

    /** What the table asks for; called before every request. */
    public abstract TableDataCollect getBaseDataCollect();

    /** A view under the rows, or null. */
    public abstract View getFooterView();

    /**
     * The row view when {@link #setNeedCustomItemView(boolean)} is on.
     *
     * @param position list position of the row
     * @param model the data (rows addressed by list position)
     * @param columnNames the captions
     * @param dataIndexes the column ids
     */
    protected View getCustomItemView(int position, View convertView, ViewGroup parent, TableModel model,
            String[] columnNames, int[] dataIndexes) {
        return convertView;
    }

    /** Settings for the landscape variant of the table (read before the first request). */
    public void initLandScapeAttr() {
    }

    // ---- sort state ----

    public static SortStateData getSortStateData(int frameId) {
        synchronized (frameSortData) {
            return frameSortData.get(frameId);
        }
    }

    public static void addFrameSortData(int frameId, SortStateData data) {
        synchronized (frameSortData) {
            if (data == null) {
                frameSortData.remove(frameId);
            } else {
                frameSortData.put(frameId, data);
            }
        }
    }

    public void setHeaderSortAble(boolean sortable) {
        headerSortable = sortable;
        if (header != null) {
            header.setSortable(sortable);
        }
    }

    public boolean isHeaderSortAble() {
        return headerSortable;
    }

    public void setNeedCustomItemView(boolean need) {
        needCustomItemView = need;
    }

    public boolean isNeedCustomItemView() {
        return needCustomItemView;
    }

    /** The rows shown, or null before the first reply. */
    public TableModel getModel() {
        return model;
    }

    // ---- views ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listview = (ColumnDragableListView) findViewById(R.id.dragable_listview);
        if (listview == null) {
            LayoutInflater.from(getContext()).inflate(R.layout.column_dragable_table, this, true);
            listview = (ColumnDragableListView) findViewById(R.id.dragable_listview);
        }
        View h = findViewById(R.id.dragable_listview_header);
        if (h instanceof DragableListViewItemExt) {
            header = (DragableListViewItemExt) h;
            header.setSortable(headerSortable);
            header.setOnHeaderClickListener(this);
            listview.setListHeader(header);
        }
        emptyView = findViewById(R.id.dragable_table_empty);
        adapter = new DragableTableAdapter(this);
        View footer = getFooterView();
        if (footer != null) {
            listview.addFooterView(footer, null, false);
        }
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        listview.setOnScrollListener(this);
        listview.setDragableListViewTouchListener(this);
        initTheme();
    }

    /** Applies the theme colors (again after a theme change). */
    protected void initTheme() {
        setBackgroundColor(getResources().getColor(R.color.global_bg));
        if (header != null) {
            header.setBackgroundColor(getResources().getColor(R.color.global_bg));
        }
    }

    // ---- lifecycle ----

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
        foreground = true;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            initLandScapeAttr();
        }
        initTheme();
    }

    @Override
    public void onBackground() {
        foreground = false;
        RequestRegistry.unregister(this);
    }

    @Override
    public void onRemove() {
        foreground = false;
        RequestRegistry.unregister(this);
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

    // ---- requests ----

    /** Asks for the rows shown now (from the first visible row). */
    @Override
    public void request() {
        requestFrom(model == null ? 0 : firstVisibleStart());
    }

    /** Asks for the list again from the top (after a change of sort or list). */
    public void dataSetChanged() {
        model = null;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (listview != null) {
            listview.setSelection(0);
        }
        requestFrom(0);
    }

    private int firstVisibleStart() {
        int first = listview == null ? 0 : listview.getFirstVisiblePosition();
        return Math.max(0, first - OFFSET);
    }

    /** The frame a collect's request goes to: its list id, or its frame id when it has none. */
    static int requestFrame(TableDataCollect c) {
        return c.getFrameId() != 0 ? c.getFrameId() : c.getSortId();
    }

    /** Sends the request for the rows from list position start. */
    protected void requestFrom(int start) {
        TableDataCollect c = getBaseDataCollect();
        if (c == null) {
            return;
        }
        collect = c;
        requestedStart = start;
        String text = buildRequestText(c, start, REQUEST_ROWS);
        try {
            int instanceId = RequestRegistry.getInstanceId(this);
            RequestDispatcher.sendRequestDefault(requestFrame(c), c.getSortFieldId(), instanceId, text);
        } catch (RequestException e) {
            requestedStart = -1;
            Logger.logError(TAG, e.getMessage());
        }
    }

    /** The request text for the rows [start, start + rows) of the list the collect names. */
    protected String buildRequestText(TableDataCollect c, int start, int rows) {
        StringBuilder sb = new StringBuilder();
        SortStateData sort = getSortStateData(c.getFrameId());
        String requestText = c.getRequestText();
        boolean requestTextIsFormat = requestText != null && requestText.contains("%");
        if (sort != null && sort.getReferUrl() != null) {
            sb.append(sort.getReferUrl());
        } else if (sort != null) {
            sb.append("sortorder=").append(sort.getSortOrder()).append("\nsortid=").append(sort.getSortId());
        }
        if (sort != null && sort.getMarketId() >= 0 && !contains(sb, "marketId=")) {
            appendLine(sb, "marketId=" + sort.getMarketId());
        }
        if (requestText != null && !requestTextIsFormat) {
            appendLine(sb, requestText);
        }
        String extra = getExtrRequestStr(start == 0);
        if (extra != null && extra.length() > 0) {
            appendLine(sb, extra);
        }
        appendLine(sb, "startrow=" + start);
        appendLine(sb, "rowcount=" + rows);
        int[] ids = c.getColumnIds();
        if (ids != null && ids.length > 0 && !contains(sb, "columns=")) {
            StringBuilder cols = new StringBuilder("columns=");
            for (int i = 0; i < ids.length; i++) {
                cols.append(i > 0 ? "," : "").append(ids[i]);
            }
            appendLine(sb, cols.toString());
        }
        return sb.toString();
    }

    private static boolean contains(StringBuilder sb, String key) {
        String s = sb.toString();
        return s.startsWith(key) || s.contains("\n" + key);
    }

    private static void appendLine(StringBuilder sb, String line) {
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '\n') {
            sb.append('\n');
        }
        sb.append(line);
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            final TableModel m = TableModel.fromResponse((FundResponse) response);
            uiHandler.post(new Runnable() {
                public void run() {
                    showModel(m);
                }
            });
        } else if (response instanceof MessageResponse) {
            final MessageResponse text = (MessageResponse) response;
            uiHandler.post(new Runnable() {
                public void run() {
                    requestedStart = -1;
                    String content = text.getContent();
                    if (content != null && content.length() > 0) {
                        ToastMaker.makeText(getContext(), content, 2000, 0).show();
                    }
                }
            });
        }
    }

    /** Shows a reply's rows (UI thread). */
    protected void showModel(TableModel m) {
        model = m;
        requestedStart = -1;
        if (header != null && collect != null) {
            SortStateData sort = getSortStateData(collect.getFrameId());
            String[] names = collect.getColumnNames() != null ? collect.getColumnNames() : m.getColumnNames();
            header.setColumns(names, collect.getColumnIds(), hiddenColumns(collect.getColumnIds()),
                    sort == null ? -1 : sort.getSortId(), sort == null ? 1 : sort.getSortOrder());
        }
        adapter.notifyDataSetChanged();
        if (emptyView != null) {
            emptyView.setVisibility(m.getTotalSize() == 0 ? View.VISIBLE : View.GONE);
        }
        onDataShown(m);
    }

    /** Called after rows were shown. */
    protected void onDataShown(TableModel m) {
    }

    /**
     * Caption indexes that are not columns of the rows: the code (id 4) when the name (55) is
     * the first column, because the fixed part shows it under the name.
     */
    public static List<Integer> hiddenColumns(int[] ids) {
        List<Integer> hidden = new ArrayList<Integer>();
        if (ids != null && ids.length > 1 && ids[0] == 55) {
            for (int i = 1; i < ids.length; i++) {
                if (ids[i] == 4) {
                    hidden.add(i);
                }
            }
        }
        return hidden;
    }

    /** The list of rows. */
    public ColumnDragableListView getListView() {
        return listview;
    }

    /** The row view of a table with its own rows (for its adapter). */
    public static View customItemView(ColumnDragableTable table, int position, View convertView, ViewGroup parent,
            TableModel model, String[] columnNames, int[] dataIndexes) {
        return table.getCustomItemView(position, convertView, parent, model, columnNames, dataIndexes);
    }

    /** The collect of the last request, or null. */
    public TableDataCollect getCurrentCollect() {
        return collect;
    }

    // ---- sorting ----

    @Override
    public void onHeaderClick(int columnId, String caption) {
        if (!headerSortable || collect == null || columnId == 55 || columnId == 4) {
            return;
        }
        int frame = collect.getFrameId();
        SortStateData old = getSortStateData(frame);
        int order = (old != null && old.getSortId() == columnId && old.getSortOrder() == 1) ? 0 : 1;
        int marketId = old == null ? -1 : old.getMarketId();
        String refer = "sortorder=" + order + "\nsortid=" + columnId + (marketId >= 0 ? "\nmarketId=" + marketId : "");
        addFrameSortData(frame, new SortStateData(order, columnId, caption, refer, marketId));
        dataSetChanged();
    }

    // ---- rows ----

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TableModel m = model;
        if (needCustomItemView || m == null || !m.isLoaded(position)) {
            return;
        }
        String name = m.getText(position, 55);
        String code = m.getText(position, 4);
        if (code == null) {
            return;
        }
        saveStockListStruct(position, m);
        RequestPacket packet = new RequestPacket(1, getItemFrameId());
        RuntimeParam param = new RuntimeParam(1, new StockInfo(name, code));
        param.prepare();
        packet.setParam(param);
        RequestDispatcher.submitTask(packet);
    }

    /** The frame a row's stock opens (the stock page unless the table says otherwise). */
    protected int getItemFrameId() {
        return STOCK_PAGE;
    }

    /** Keeps the loaded stocks so the stock page can page through them. */
    protected void saveStockListStruct(int position, TableModel m) {
        StringList names = new StringList();
        StringList codes = new StringList();
        for (int i = m.getStartRow(); i < m.getStartRow() + m.getRowCount(); i++) {
            names.add(m.getText(i, 55));
            codes.add(m.getText(i, 4));
        }
        StockListRequest list = new StockListRequest();
        list.setIndex(position - m.getStartRow());
        list.setNames(names);
        list.setCodes(codes);
        RequestDispatcher.setCurrentSettings(list);
    }

    // ---- scrolling ----

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        listview.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            onTableIdle();
        }
    }

    /** Asks for the visible rows when they lie outside the rows loaded. */
    protected void onTableIdle() {
        TableModel m = model;
        if (m == null || !foreground) {
            return;
        }
        int first = listview.getFirstVisiblePosition();
        int last = Math.min(listview.getLastVisiblePosition(), m.getTotalSize() - 1);
        if (first < 0 || last < first) {
            return;
        }
        int start = Math.max(0, first - OFFSET);
        if ((!m.isLoaded(first) || !m.isLoaded(last)) && start != requestedStart) {
            requestFrom(start);
        }
    }

    @Override
    public void onTouch(MotionEvent event) {
    }

    /** The caption shown in an empty table. */
    protected void setEmptyText(String text) {
        if (emptyView instanceof TextView) {
            ((TextView) emptyView).setText(text);
        }
    }
}
