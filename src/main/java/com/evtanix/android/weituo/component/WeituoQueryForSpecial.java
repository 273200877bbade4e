package com.evtanix.android.weituo.component;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtanix.optimize.AdapterTag;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SpecialQueryAdapter;
import com.evtanix.optimize.SpecialQueryItem;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 查询 in the special style of the trading home (page_for_weituo_query_special): the trading
 * queries of weituo_chaxun_item_names / _pageids, a page id of 0 being a group title. A tap opens
 * the query's frame; the new-share queries open their shared page (3005, or 3063 for 3056) with
 * the query as type 5 parameter.
 */
public class WeituoQueryForSpecial extends ListView implements ComponentLifecycle, ComponentContainer,
        AdapterView.OnItemClickListener {

    private SpecialQueryAdapter adapter;
    private int[] pageIds;

    public WeituoQueryForSpecial(Context context) {
        super(context);
    }

    public WeituoQueryForSpecial(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Resources res = getResources();
        String[] names = res.getStringArray(R.array.weituo_chaxun_item_names);
        pageIds = res.getIntArray(R.array.weituo_chaxun_item_pageids);
        SpecialQueryItem[] items = new SpecialQueryItem[Math.min(names.length, pageIds.length)];
        for (int i = 0; i < items.length; i++) {
            items[i] = new SpecialQueryItem(this, names[i], pageIds[i]);
        }
        adapter = new SpecialQueryAdapter(this, new AdapterTag());
        adapter.setItems(items);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int pageId = ((SpecialQueryItem) adapter.getItem(position)).kind;
        RequestPacket packet = new RequestPacket(0, pageId);
        if (pageId == 3006 || pageId == 3008 || pageId == 3074) {
            packet.setParam(new RuntimeParam(5, Integer.valueOf(pageId)));
            packet.setPageId(3005);
        } else if (pageId == 3056) {
            packet.setParam(new RuntimeParam(5, Integer.valueOf(pageId)));
            packet.setPageId(3063);
        }
        RequestDispatcher.submitTask(packet);
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setTitle(getResources().getString(R.string.weituo_chaxun_title));
        return state;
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
