package com.evtanix.android.component.firstpage.qs;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import com.evtanix.android.view.PageIndex;
import com.evtanix.optimize.BitmapLoadCallback;
import com.evtanix.optimize.EntryAutoScrollTask;
import com.evtanix.optimize.EntryComparator;
import com.evtanix.optimize.EntryListQsGridAdapter;
import com.evtanix.optimize.EntryListQsItem;
import com.evtanix.optimize.EntryPageChangeListener;
import com.evtanix.optimize.EntryPagerAdapter;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The broker's entry grid node: pages of 8 icons with dots; a tap opens the entry's link.
 * Data: {"items":[{"title":..,"icon":..,"url":..,"sort":..}]}.
 */
public class EntryListQs extends AbsFirstpageNodeQs implements BitmapLoadCallback {

    private static final int PAGE_SIZE = 8;

    private final ArrayList<EntryListQsItem> items = new ArrayList<EntryListQsItem>();
    private final ArrayList<View> pageViews = new ArrayList<View>();
    private ViewPager viewPager;
    private LayoutInflater inflater;
    private AbsListView.LayoutParams itemLayoutParams;
    private final ViewGroup.LayoutParams pageLayoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private PageIndex indicator;
    private boolean autoScrollComplete;

    public EntryListQs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setWillNotDraw(false);
        inflater = LayoutInflater.from(getContext());
        itemLayoutParams = new AbsListView.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.firstpage_node_entrylist_item_width),
                getResources().getDimensionPixelSize(R.dimen.firstpage_node_entrylist_item_height));
        viewPager = (ViewPager) findViewById(R.id.entry_viewpager);
        viewPager.setAdapter(new EntryPagerAdapter(this));
        viewPager.setOnPageChangeListener(new EntryPageChangeListener(this));
        indicator = new PageIndex(getContext());
    }

    @Override
    protected Object parseData(String text) throws JSONException {
        JSONArray array = new JSONObject(text).getJSONArray("items");
        ArrayList<EntryListQsItem> list = new ArrayList<EntryListQsItem>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            EntryListQsItem item = new EntryListQsItem();
            item.title = o.optString("title", "");
            item.iconUrl = o.optString("icon", null);
            item.url = o.optString("url", null);
            item.sortIndex = o.optInt("sort", i);
            list.add(item);
        }
        Collections.sort(list, new EntryComparator(this));
        return list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void applyData(Object data) {
        if (data == null) {
            return;
        }
        items.clear();
        items.addAll((ArrayList<EntryListQsItem>) data);
        pageViews.clear();
        int pageCount = (items.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        for (int i = 0; i < pageCount; i++) {
            GridView grid = new GridView(getContext());
            grid.setNumColumns(4);
            grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            grid.setAdapter(new EntryListQsGridAdapter(this, items, i));
            pageViews.add(grid);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        indicator.setCount(pageCount);
        indicator.setCurrentIndex(0);
        if (!autoScrollComplete) {
            post(new EntryAutoScrollTask(this));
        }
        invalidate();
    }

    /** The pager was brought back to its first page after the first data. */
    public void setAutoScrollComplete() {
        autoScrollComplete = true;
    }

    @Override
    public void onBitmapDownloadComplete() {
        post(new Runnable() {
            @Override
            public void run() {
                for (View page : pageViews) {
                    ((EntryListQsGridAdapter) ((GridView) page).getAdapter()).notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        canvas.translate(0, getHeight() - 6 * getResources().getDisplayMetrics().density);
        indicator.draw(canvas);
        canvas.restore();
    }

    public static int getPageSize(EntryListQs node) {
        return PAGE_SIZE;
    }

    public static LayoutInflater getInflater(EntryListQs node) {
        return node.inflater;
    }

    public static AbsListView.LayoutParams getItemLayoutParams(EntryListQs node) {
        return node.itemLayoutParams;
    }

    public static ArrayList<View> getPageViews(EntryListQs node) {
        return node.pageViews;
    }

    public static ViewGroup.LayoutParams getPageLayoutParams(EntryListQs node) {
        return node.pageLayoutParams;
    }

    public static PageIndex getIndicator(EntryListQs node) {
        return node.indicator;
    }

    public static ViewPager getViewPager(EntryListQs node) {
        return node.viewPager;
    }
}
