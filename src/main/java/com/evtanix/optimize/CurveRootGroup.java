package com.evtanix.optimize;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The root of an index chart's item tree: it lays out its children like a CurveGroup and keeps the
 * items registered with it (buttons, texts, graphs), which it tells the index the chart shows.
 * Its items report their taps to it: 13 and 14 (the arrows of the landscape chart) step to the
 * previous or next main index and open the chart for it, 15 goes back to the index's time-share.
 */
public class CurveRootGroup extends CurveGroup implements CurveItemListener {

    public static final int ITEM_PREVIOUS = 13;
    public static final int ITEM_NEXT = 14;
    public static final int ITEM_TIME_SHARE = 15;
    /** The frame of a stock's (or index's) page with its time-share. */
    static final int FRAME_STOCK = 2205;

    /** The main indices the arrows step through. */
    static final String[] INDEX_CODES = {"1A0001", "399001", "399006"};
    static final String[] INDEX_NAMES = {"上证指数", "深证成指", "创业板指"};

    private final List<CurveItem> items = new ArrayList<CurveItem>();
    private int pageType;
    private int indexPosition;

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }


    /** Keeps the item to be told which index the chart shows. */
    public void registerItem(CurveItem item) {
        if (item != null && !items.contains(item)) {
            items.add(item);
            showIndexName(item);
        }
    }


    /** The chart shows this stock; a main index moves the arrows' position to it. */
    public void setStock(StockInfo stock) {
        if (stock == null || stock.stockCode == null) {
            return;
        }
        for (int i = 0; i < INDEX_CODES.length; i++) {
            if (INDEX_CODES[i].equals(stock.stockCode)) {
                indexPosition = i;
            }
        }
        for (CurveItem item : items) {
            showIndexName(item);
        }
    }

    public StockInfo getIndex() {
        return new StockInfo(INDEX_NAMES[indexPosition], INDEX_CODES[indexPosition]);
    }

    private void showIndexName(CurveItem item) {
        if (item instanceof CurveIcon) {
            ((CurveIcon) item).setText(INDEX_NAMES[indexPosition]);
        }
    }

    @Override
    public void onItemEvent(CurveItem source, int itemId, MotionEvent event) {
        if ((event.getAction() & MotionEvent.ACTION_MASK) != MotionEvent.ACTION_UP) {
            return;
        }
        switch (itemId) {
        case ITEM_PREVIOUS:
            indexPosition = (indexPosition + INDEX_CODES.length - 1) % INDEX_CODES.length;
            open(RequestDispatcher.getCurrentPageId());
            break;
        case ITEM_NEXT:
            indexPosition = (indexPosition + 1) % INDEX_CODES.length;
            open(RequestDispatcher.getCurrentPageId());
            break;
        case ITEM_TIME_SHARE:
            open(FRAME_STOCK);
            break;
        default:
            break;
        }
    }

    private void open(int frameId) {
        StockInfo index = getIndex();
        setStock(index);
        RequestPacket request = new RequestPacket(1, frameId);
        RuntimeParam param = new RuntimeParam(1, index);
        param.prepare();
        request.setParam(param);
        RequestDispatcher.submitTask(request);
    }
}
