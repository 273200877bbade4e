package com.evtanix.android.weituo.component;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.PlaceholderTag;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.XGSGFirstPageAdapter;
import com.evtanix.optimize.XGSGFirstPageItem;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 新股申购 menu (page_weituo_xgsg_firstpage): the new-share functions of xgsg_firstpage_item_names
 * / _types; type 0 is a group title, the others are the frame a row opens (the quota and today's
 * list through 3063, the allotment and winning-lot queries through 3005, with the id as type 5
 * parameter).
 */
public class XGSGFirstPage extends ListView implements ComponentLifecycle, ComponentContainer,
        AdapterView.OnItemClickListener {

    private XGSGFirstPageAdapter adapter;

    public XGSGFirstPage(Context context) {
        super(context);
    }

    public XGSGFirstPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Resources res = getResources();
        String[] names = res.getStringArray(R.array.xgsg_firstpage_item_names);
        int[] types = res.getIntArray(R.array.xgsg_firstpage_item_types);
        XGSGFirstPageItem[] items = new XGSGFirstPageItem[Math.min(names.length, types.length)];
        for (int i = 0; i < items.length; i++) {
            items[i] = new XGSGFirstPageItem(this, names[i], types[i]);
        }
        adapter = new XGSGFirstPageAdapter(this, new PlaceholderTag());
        adapter.setItems(items);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int frameId = ((XGSGFirstPageItem) adapter.getItem(position)).type;
        RequestPacket packet = new RequestPacket(0, frameId);
        if (frameId == 3056 || frameId == 3058 || frameId == 3060) {
            packet.setPageId(3063);
            packet.setParam(new RuntimeParam(5, Integer.valueOf(frameId)));
        } else if (frameId == 3006 || frameId == 3008 || frameId == 3009 || frameId == 3074) {
            packet.setPageId(3005);
            packet.setParam(new RuntimeParam(5, Integer.valueOf(frameId)));
        }
        RequestDispatcher.submitTask(packet);
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setTitle("新股申购");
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
