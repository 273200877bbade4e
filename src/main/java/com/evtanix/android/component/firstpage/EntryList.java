package com.evtanix.android.component.firstpage;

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
import com.evtanix.optimize.EntryComparator;
import com.evtanix.optimize.EntryGridAdapter;
import com.evtanix.optimize.EntryItem;
import com.evtanix.optimize.EntryListPageListener;
import com.evtanix.optimize.EntryListPagerAdapter;
import com.evtanix.optimize.EntryListResetTask;
import com.evtanix.optimize.EntryViewHolder;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Entry grid node: pages of 8 icons (4 columns, 2 rows) in a pager with dots; a tap opens the
 * entry's link. Data: {"items":[{"title":..,"icon":..,"hot":..,"order":..,"url":..}]}.
 */
public class EntryList extends AbsFirstpageNode implements View.OnClickListener {

    private static final int PAGE_SIZE = 8;

    private final ArrayList<EntryItem> items = new ArrayList<EntryItem>();
    private final ArrayList<View> pages = new ArrayList<View>();
    private ViewPager viewPager;
    private LayoutInflater inflater;
    private AbsListView.LayoutParams itemLayoutParams;
    private final ViewGroup.LayoutParams pageLayoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private PageIndex indicator;
    private boolean autoScrollComplete;

    public EntryList(Context context, AttributeSet attrs) {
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
        viewPager.setAdapter(new EntryListPagerAdapter(this));
        viewPager.setOnPageChangeListener(new EntryListPageListener(this));
        indicator = new PageIndex(getContext());
    }

    @Override
    protected Object parseData(String text) throws JSONException {
        JSONArray array = new JSONObject(text).getJSONArray("items");
        ArrayList<EntryItem> list = new ArrayList<EntryItem>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            EntryItem item = new EntryItem();
            item.title = o.optString("title", "");
            item.iconUrl = o.optString("icon", null);
            item.hotIconUrl = o.optString("hot", null);
            item.order = o.optInt("order", i);
            item.url = o.optString("url", null);
            list.add(item);
        }
        Collections.sort(list, new EntryComparator(this));
        return list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindData(Object data) {
        if (data == null) {
            return;
        }
        items.clear();
        items.addAll((ArrayList<EntryItem>) data);
        pages.clear();
        int pageCount = (items.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        for (int i = 0; i < pageCount; i++) {
            GridView grid = new GridView(getContext());
            grid.setNumColumns(4);
            grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            grid.setAdapter(new EntryGridAdapter(this, items, i));
            pages.add(grid);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        indicator.setCount(pageCount);
        indicator.setCurrentIndex(0);
        if (!autoScrollComplete) {
            post(new EntryListResetTask(this));
        }
        invalidate();
    }

    /** The pager was brought back to its first page after the first data. */
    public void setAutoScrollComplete() {
        autoScrollComplete = true;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof EntryViewHolder && ((EntryViewHolder) tag).item != null) {
            openLink(((EntryViewHolder) tag).item.url);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        canvas.translate(0, getHeight() - 6 * getResources().getDisplayMetrics().density);
        indicator.draw(canvas);
        canvas.restore();
    }

    public static int getPageSize(EntryList list) {
        return PAGE_SIZE;
    }

    public static LayoutInflater getInflater(EntryList list) {
        return list.inflater;
    }

    public static AbsListView.LayoutParams getItemLayoutParams(EntryList list) {
        return list.itemLayoutParams;
    }

    public static PageIndex getIndicator(EntryList list) {
        return list.indicator;
    }

    public static ArrayList<View> getPages(EntryList list) {
        return list.pages;
    }

    public static ViewGroup.LayoutParams getPageLayoutParams(EntryList list) {
        return list.pageLayoutParams;
    }

    public static ViewPager getViewPager(EntryList list) {
        return list.viewPager;
    }
}
