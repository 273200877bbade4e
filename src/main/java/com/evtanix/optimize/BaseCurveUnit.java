package com.evtanix.optimize;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One pane of a chart page: a group of curve items around a graph that shows one indicator of
 * one stock. The pane asks the curve controller for its data under the page key, keeps the
 * window of rows on screen (zoom level and scroll) and the cursor, and redraws when data comes.
 * <p>
 * The panes of a page share the cursor: the first pane registered under a page key keeps the
 * page's panes in its {@link #group}.
 */
public abstract class BaseCurveUnit extends CurveGroup implements CurveItemListener, CurveDataReceiver {

    /** Item ids of the events a pane handles. */
    public static final int ITEM_CYCLE = 1;
    public static final int ITEM_SUB_CYCLE = 3;
    public static final int ITEM_TAP = 4;
    public static final int ITEM_GRAPH = 6;
    public static final int ITEM_ZOOM_IN = 7;
    public static final int ITEM_ZOOM_OUT = 8;
    public static final int ITEM_MOVE_LEFT = 9;
    public static final int ITEM_MOVE_RIGHT = 10;
    public static final int ITEM_STOCK_PICK = 18;

    /** Period index of the day K-line (0 1 minute ... 5 day, 6 week, 7 month). */
    public static final int PERIOD_DAY = 5;
    static final String[] PERIOD_NAMES = { "1分", "5分", "15分", "30分", "60分", "日线", "周线", "月线" };

    /**
     * Curve ids of the time-share price and the indicators the lower panes step through. A reply
     * without a tech tag (33282) matches only the curve ids 7001, 7002 and 7101
     * (CurveDataUtil.getTechTag), so the time-share, which stands alone on its page, takes 7101.
     */
    public static final int TECH_FENSHI = 7101;
    static final int[] SUB_TECHS = { TechCurveData.TECH_VOL, TechCurveData.TECH_MACD, TechCurveData.TECH_KDJ,
            TechCurveData.TECH_RSI, TechCurveData.TECH_WR };

    private static final Map<String, DashSplit> PAGE_PANES = new HashMap<String, DashSplit>();

    protected int displayType;
    protected int pageType;
    /**
     * The id the pane's results come back under: the controller hands a result to the request
     * whose curve id equals it, so it is the pane's curve id.
     */
    protected int period = TECH_FENSHI;
    /** period index of a K-line (0 1 minute ... 5 day, 6 week, 7 month) */
    protected int klinePeriod = PERIOD_DAY;
    protected int currentPeriod = -1;
    /** 0 K-line, 1 time-share */
    protected int dataType = 1;
    protected int techId = TECH_FENSHI;
    protected boolean ggqqEnabled;
    /** the key of the chart page the pane's requests are registered under */
    protected String requestId;
    protected CurveCtrlService host;
    protected StockInfo stockInfo;
    protected CurveResult result;
    /** the label groups the pane shows with its cursor */
    protected final CurveResult itemResult = new CurveResult();
    /** the panes that share this pane's cursor */
    public final DashSplit group = new DashSplit();

    private DashSplit sharedGroup = group;
    private CurveParams request;
    private CurveGraph graph;
    private CurveButton cycleButton;
    private CurveButton stockPickButton;
    private CurveTextItem infoText;
    private CurveTextItem periodText;
    private final List<CurveItem> items = new ArrayList<CurveItem>();
    private final int[] pointCounts = new int[TechCurveData.steps.length];
    private int zoomIndex = 1;
    /** rows the window is scrolled back from the last row */
    private int scroll;
    private int windowStart;
    private int windowEnd;
    /** the cursor as an index into the window, -1 for none */
    private int windowIndex = -1;
    private boolean cursorActive;
    private boolean refreshing;
    /** the stock code of the data on screen */
    private String currentStockCode;
    private int graphLeft;
    private int graphTop;
    private int graphWidth;
    private int graphHeight;

    protected BaseCurveUnit() {
        group.setLayoutParams(new CurveLayoutParams());
    }

    // ---- items the page gives the pane ----

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setGraph(CurveGraph graph) {
        this.graph = graph;
        registerItem(graph);
    }

    public CurveGraph getGraph() {
        return graph;
    }

    public void setCycleButton(CurveButton button) {
        this.cycleButton = button;
        registerItem(button);
        showTitles();
    }

    public void setStockPickButton(CurveButton button) {
        this.stockPickButton = button;
        registerItem(button);
    }

    public void setInfoText(CurveTextItem text) {
        this.infoText = text;
        registerItem(text);
    }

    public void setPeriodText(CurveTextItem text) {
        this.periodText = text;
        registerItem(text);
        showTitles();
    }

    public void setLeftBar(CurveImageItem bar) {
        registerItem(bar);
    }

    public void setRightBar(CurveImageItem bar) {
        registerItem(bar);
    }

    public void setDivider(CurveDivider divider) {
        registerItem(divider);
    }

    /**
     * Keeps an item of the pane (its events come here).
     */
    public void registerItem(CurveItem item) {
        if (item != null && !items.contains(item)) {
            items.add(item);
        }
    }

    public StockInfo getStockInfo() {
        return stockInfo;
    }

    public void setStockInfo(StockInfo stockInfo) {
        this.stockInfo = stockInfo;
    }

    // ---- requests ----

    /**
     * The chart page is registered with the controller under {@code key}: the pane joins the
     * page's cursor group and registers its request. Subclasses add their request after this.
     */
    public void onInit(String key, CurveCtrlService host) {
        this.requestId = key;
        this.host = host;
        synchronized (PAGE_PANES) {
            DashSplit main = PAGE_PANES.get(key);
            if (main == null) {
                if (PAGE_PANES.size() > 16) {
                    PAGE_PANES.clear();
                }
                main = group;
                PAGE_PANES.put(key, main);
            }
            if (!main.getChildren().contains(this)) {
                main.addChild(this);
            }
            sharedGroup = main;
        }
    }

    /**
     * The request of this pane for a stock, with its period, data type and indicator.
     */
    protected CurveParams buildRequest(StockInfo stock) {
        // The pane keeps one request object, so a change of indicator replaces its request
        // instead of adding a second one.
        if (request == null) {
            request = new CurveParams();
        }
        period = techId;
        request.setPeriod(period);
        request.setDataType(dataType);
        request.setTechId(techId);
        request.setDataReady(true);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("stockcode", stock.stockCode);
        if (stock.marketId != null) {
            params.put("marketcode", stock.marketId);
        }
        if (dataType == TechCurveData.DEFAULT_TYPE) {
            params.put("period", String.valueOf(klinePeriod));
        }
        params.put("quan", String.valueOf(10));
        if (ggqqEnabled) {
            params.put("ggqq", "true");
        }
        request.setParams(params);
        request.setFilter(this);
        return request;
    }

    /**
     * Asks for the data of another stock in place of the current one.
     */
    public void requestStockData(StockInfo stock) {
        if (stock == null || stock.stockCode == null || host == null || requestId == null) {
            return;
        }
        stockInfo = stock;
        host.replaceRequest(requestId, buildRequest(stock));
        host.sendRequests(requestId);
    }

    // ---- data ----

    @Override
    public void receiveData(CurveResult data) {
        onReceiveData(data);
    }

    /**
     * The indicator set of the charts changed; the pane keeps its indicator.
     */
    @Override
    public void receiveMapData(HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> data) {
    }

    /**
     * Some indicators of the data changed; the next result carries them.
     */
    @Override
    public void receiveSetData(Set<Integer> changedSet) {
    }

    /**
     * A result arrived: the window is kept (or put at the last rows for a new stock or period)
     * and the axes and labels follow it.
     */
    public void onReceiveData(CurveResult result) {
        if (result == null) {
            return;
        }
        String code = stockInfo == null ? null : stockInfo.stockCode;
        refreshing = this.result != null && currentPeriod == klinePeriod
                && (code == null ? currentStockCode == null : code.equals(currentStockCode));
        this.result = result;
        currentPeriod = klinePeriod;
        currentStockCode = code;
        TechCurveData data = result.getDataSource();
        PageGroup pageGroup = result.getPageGroup();
        itemResult.setPrimaryGroup(result.getPrimaryGroup());
        itemResult.setSecondaryGroup(result.getSecondaryGroup());
        itemResult.setTertiaryGroup(result.getTertiaryGroup());
        if (!refreshing) {
            scroll = 0;
            windowIndex = -1;
            cursorActive = false;
        }
        if (pageGroup != null && data != null) {
            pageGroup.setDataSource(data);
            applyWindow();
        }
        showTitles();
        refreshView();
    }

    public CurveResult getCurveResult() {
        return result;
    }

    public TechCurveData getCurveData() {
        return result == null ? null : result.getDataSource();
    }

    /**
     * The window of rows on screen.
     */
    public PageGroup getGroup() {
        return result == null ? null : result.getPageGroup();
    }

    public DashSplit getCurveGroup() {
        return sharedGroup;
    }

    public boolean isDataReady() {
        TechCurveData data = getCurveData();
        return data != null && data.getCount() > 0 && getGroup() != null;
    }

    public boolean isTimeShare() {
        return dataType == 1;
    }

    protected boolean isRefreshing() {
        return refreshing;
    }

    /**
     * The graph computed how many rows fit at a zoom level.
     */
    public void setPointCount(int zoom, int count) {
        if (zoom >= 0 && zoom < pointCounts.length) {
            pointCounts[zoom] = count;
        }
    }

    /**
     * The graph was laid out (or had no data yet): the window is placed again.
     */
    public void setData(PageGroup pageGroup, TechCurveData data, boolean refresh) {
        if (pageGroup != null && data != null) {
            pageGroup.setDataSource(data);
            applyWindow();
        }
    }

    private void applyWindow() {
        PageGroup pageGroup = getGroup();
        TechCurveData data = getCurveData();
        if (pageGroup == null || data == null) {
            return;
        }
        int count = data.getCount();
        if (isTimeShare()) {
            setPageRange(pageGroup, 0, count);
            return;
        }
        int visible = pointCounts[zoomIndex] > 0 ? pointCounts[zoomIndex] : count;
        scroll = Math.max(0, Math.min(scroll, Math.max(0, count - visible)));
        int end = count - scroll;
        int start = Math.max(0, end - visible);
        setPageRange(pageGroup, start, end);
    }

    /**
     * Shows rows [start, end) of the data: the value range, the graph, the axes and the labels
     * follow.
     */
    protected void setPageRange(PageGroup pageGroup, int start, int end) {
        if (pageGroup == null) {
            return;
        }
        windowStart = Math.max(0, start);
        windowEnd = Math.max(windowStart, end);
        pageGroup.setStartIndex(windowStart);
        pageGroup.setEndIndex(windowEnd);
        pageGroup.applyPieces();
        TechCurveData data = pageGroup.getDataSource();
        if (isTimeShare() && data != null) {
            centreOnReference(data);
        }
        if (graph != null) {
            graph.setGraphModel(pageGroup);
            graph.setZoomIndex(isTimeShare() ? 0 : zoomIndex);
            for (Axis axis : graph.getAxes()) {
                axis.setData(pageGroup);
            }
        }
        applyItems(getCurrentIndex());
    }

    /**
     * The time-share range is symmetric about the previous close (extra data 6), or the first
     * price, so the middle line is the reference.
     */
    private void centreOnReference(TechCurveData data) {
        ValueRange range = data.getValueRange();
        if (range.getMin() > range.getMax()) {
            return;
        }
        double ref = Double.NaN;
        Object prev = data.getData(6);
        if (prev instanceof Integer) {
            ref = ((Integer) prev) / 1000.0;
        } else if (prev instanceof String) {
            try {
                ref = Double.parseDouble((String) prev);
            } catch (NumberFormatException e) {
                ref = Double.NaN;
            }
        }
        if (Double.isNaN(ref)) {
            ref = data.getValue(TechCurveData.DATA_PRICE, 0);
        }
        if (Double.isNaN(ref)) {
            return;
        }
        double half = Math.max(Math.abs(range.getMax() - ref), Math.abs(ref - range.getMin()));
        if (half == 0) {
            half = Math.abs(ref) * 0.01;
        }
        range.setRange(ref - half, ref + half);
        range.setValue(ref);
    }

    /**
     * The row the labels show: the cursor's, else the last row on screen.
     */
    protected int getCurrentIndex() {
        if (cursorActive && windowStart + windowIndex < windowEnd) {
            return windowStart + windowIndex;
        }
        return windowEnd - 1;
    }

    /**
     * The cursor's index into the window; without a cursor, the last row of the window.
     */
    public int getWindowIndex() {
        return Math.max(0, getCurrentIndex() - windowStart);
    }

    /**
     * Whether the user has put the cursor on a row.
     */
    public boolean isCursorActive() {
        return cursorActive;
    }

    private void applyItems(int row) {
        TechCurveData data = getCurveData();
        if (data == null) {
            return;
        }
        if (itemResult.getPrimaryGroup() != null) {
            itemResult.getPrimaryGroup().applyToItems(row, data);
        }
        if (itemResult.getSecondaryGroup() != null) {
            itemResult.getSecondaryGroup().applyToItems(row, data);
        }
        if (itemResult.getTertiaryGroup() != null) {
            itemResult.getTertiaryGroup().applyToItems(row, data);
        }
        if (graph != null) {
            graph.setFloatTipIndex(cursorActive ? row : -1);
        }
    }

    /**
     * Puts the cursor on a row of the window (-1 takes it away); the other panes of the page
     * follow.
     */
    public void setIndex(int index) {
        for (CurveItem child : sharedGroup.getChildren()) {
            if (child instanceof BaseCurveUnit && child != this) {
                ((BaseCurveUnit) child).setIndexLocal(index);
            }
        }
        setIndexLocal(index);
    }

    private void setIndexLocal(int index) {
        windowIndex = index;
        cursorActive = index >= 0;
        applyItems(getCurrentIndex());
    }

    // ---- geometry the graph reports ----

    public void setLeft(int left) {
        graphLeft = left;
    }

    public void setTop(int top) {
        graphTop = top;
    }

    public void setWidth(int width) {
        graphWidth = width;
    }

    public void setHeight(int height) {
        graphHeight = height;
    }

    public int getGraphLeft() {
        return graphLeft;
    }

    public int getGraphTop() {
        return graphTop;
    }

    public int getGraphWidth() {
        return graphWidth;
    }

    public int getGraphHeight() {
        return graphHeight;
    }

    // ---- events ----

    @Override
    public void onItemEvent(CurveItem source, int itemId, MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (itemId) {
        case ITEM_GRAPH:
            if (graph != null && isDataReady()) {
                sharedGroup.setCursor(event.getX(), event.getY());
                graph.setCursorPending(true);
                graph.setCurrentPosition(this, event.getX(), event.getY());
            }
            break;
        case ITEM_TAP:
            if (action == MotionEvent.ACTION_UP) {
                setIndex(-1);
            }
            break;
        case ITEM_ZOOM_IN:
            if (action == MotionEvent.ACTION_UP && zoomIndex < pointCounts.length - 1) {
                zoomIndex++;
                applyWindow();
            }
            break;
        case ITEM_ZOOM_OUT:
            if (action == MotionEvent.ACTION_UP && zoomIndex > 0) {
                zoomIndex--;
                applyWindow();
            }
            break;
        case ITEM_MOVE_LEFT:
            if (action == MotionEvent.ACTION_UP) {
                scrollBy(Math.max(1, (windowEnd - windowStart) / 4));
            }
            break;
        case ITEM_MOVE_RIGHT:
            if (action == MotionEvent.ACTION_UP) {
                scrollBy(-Math.max(1, (windowEnd - windowStart) / 4));
            }
            break;
        case ITEM_CYCLE:
            if (action == MotionEvent.ACTION_UP && !isTimeShare()) {
                klinePeriod = klinePeriod >= PERIOD_NAMES.length - 1 || klinePeriod < PERIOD_DAY ? PERIOD_DAY
                        : klinePeriod + 1;
                requestStockData(stockInfo);
            }
            break;
        case ITEM_SUB_CYCLE:
            if (action == MotionEvent.ACTION_UP && !isTimeShare()) {
                int next = 0;
                for (int i = 0; i < SUB_TECHS.length; i++) {
                    if (SUB_TECHS[i] == techId) {
                        next = (i + 1) % SUB_TECHS.length;
                    }
                }
                techId = SUB_TECHS[next];
                requestStockData(stockInfo);
            }
            break;
        case ITEM_STOCK_PICK:
            if (action == MotionEvent.ACTION_UP) {
                RequestDispatcher.submitTask(new RequestPacket(1, 2400));
            }
            break;
        default:
            break;
        }
        refreshView();
    }

    private void scrollBy(int rows) {
        TechCurveData data = getCurveData();
        if (data == null || isTimeShare()) {
            return;
        }
        scroll = Math.max(0, scroll + rows);
        applyWindow();
    }

    private void showTitles() {
        String periodName = isTimeShare() ? "分时"
                : klinePeriod >= 0 && klinePeriod < PERIOD_NAMES.length ? PERIOD_NAMES[klinePeriod] : "";
        if (cycleButton != null) {
            cycleButton.setText(isTimeShare() || graph == null || graph.itemId == ITEM_GRAPH ? periodName
                    : CurveUtil.getName(techId, true));
        }
        if (periodText != null) {
            periodText.setText(periodName);
        }
        if (infoText != null && stockInfo != null) {
            infoText.setText((stockInfo.stockName == null ? "" : stockInfo.stockName + " ")
                    + (stockInfo.stockCode == null ? "" : stockInfo.stockCode));
        }
    }

    /**
     * Asks the page to draw again.
     */
    protected void refreshView() {
        if (host != null && requestId != null) {
            host.notifyStateChanged(requestId, 6, new CurveStateData(result));
        }
    }
}
