package com.evtanix.android.weituo.component.dyh;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.FirstpageAdapterOptions;
import com.evtanix.optimize.FirstpageListAdapter;
import com.evtanix.optimize.FirstpageListItem;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 多银行资金管理 (page_weituo_dyhzjgl_firstpage): the menu of the multi-bank fund functions
 * (dyhzjgl_menu_names / _types; type 0 is a group title, the others the frame a row opens).
 */
public class DYHZJGLFirstpage extends ListView implements ComponentLifecycle, ComponentContainer,
        AdapterView.OnItemClickListener {

    static final int TRANSFER_FRAME = 2642;
    static final int BANK_TO_SECURITIES = 2643;
    static final int SECURITIES_TO_BANK = 2644;

    private FirstpageListAdapter adapter;

    public DYHZJGLFirstpage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Resources res = getResources();
        String[] names = res.getStringArray(R.array.dyhzjgl_menu_names);
        int[] types = res.getIntArray(R.array.dyhzjgl_menu_types);
        FirstpageListItem[] items = new FirstpageListItem[Math.min(names.length, types.length)];
        for (int i = 0; i < items.length; i++) {
            items[i] = new FirstpageListItem(this, names[i], types[i]);
        }
        adapter = new FirstpageListAdapter(this, new FirstpageAdapterOptions());
        adapter.setItems(items);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    /**
     * A menu row opens its frame; the bank transfers (2643, 2644) open as the trading home opens
     * them: frame 2642 with the transfer as a type 5 value.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int frameId = ((FirstpageListItem) adapter.getItem(position)).type;
        RequestPacket packet = new RequestPacket(0, frameId);
        if (frameId == BANK_TO_SECURITIES || frameId == SECURITIES_TO_BANK) {
            packet.setPageId(TRANSFER_FRAME);
            packet.setParam(new RuntimeParam(5, Integer.valueOf(frameId)));
        }
        RequestDispatcher.submitTask(packet);
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setTitle(getResources().getString(R.string.dyhzjgl_title));
        return state;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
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
}
