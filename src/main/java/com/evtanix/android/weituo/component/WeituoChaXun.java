package com.evtanix.android.weituo.component;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.ListView;

import com.evtanix.optimize.ChaXunItemClickListener;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.ListMenuItemModel;
import com.evtanix.optimize.MenuAdapter;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 查询 (frame 2698, page_weituo_chaxun): the menu of the trading queries (weituo_chaxun_item_names
 * / _pageids; page id 0 is a group title). A tap opens the query's frame
 * (ChaXunItemClickListener).
 */
public class WeituoChaXun extends ListView implements ComponentLifecycle, ComponentContainer {

    /** The menu rows. */
    public MenuAdapter adapter;
    protected String[] chaxunPageTitle;
    protected int[] chaxunPageId;

    public WeituoChaXun(Context context) {
        super(context);
    }

    public WeituoChaXun(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        adapter = new MenuAdapter(this);
        setAdapter(adapter);
        Resources resources = getResources();
        chaxunPageTitle = resources.getStringArray(R.array.weituo_chaxun_item_names);
        chaxunPageId = resources.getIntArray(R.array.weituo_chaxun_item_pageids);
        ListMenuItemModel[] items = new ListMenuItemModel[chaxunPageTitle.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = new ListMenuItemModel(chaxunPageTitle[i], 0, chaxunPageId[i], false);
        }
        adapter.setItems(items);
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setTitle(getResources().getString(R.string.weituo_chaxun_title));
        return state;
    }

    @Override
    public void onForeground() {
        setOnItemClickListener(new ChaXunItemClickListener(this));
    }

    @Override
    public void onPageFinishInflate() {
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
}
