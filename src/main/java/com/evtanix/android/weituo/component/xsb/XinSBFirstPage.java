package com.evtanix.android.weituo.component.xsb;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.FirstPageMenuAdapter;
import com.evtanix.optimize.XinSBMenuItem;
import com.evtanix.optimize.XinSBQuoteClickListener;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TitleBarFactory;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 新三板 (page_weituo_xinsb_firstpage): the menu of the NEEQ trading functions (xinsb_menu_names /
 * _types; type 0 is a group title, the others the frame a row opens). The title bar's 行情 button
 * opens the NEEQ quotes (frame 2958, XinSBQuoteClickListener).
 */
public class XinSBFirstPage extends ListView implements ComponentLifecycle, ComponentContainer,
        AdapterView.OnItemClickListener {

    private FirstPageMenuAdapter adapter;
    private XinSBQuoteClickListener quoteListener;

    public XinSBFirstPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Resources res = getResources();
        String[] names = res.getStringArray(R.array.xinsb_menu_names);
        int[] types = res.getIntArray(R.array.xinsb_menu_types);
        XinSBMenuItem[] items = new XinSBMenuItem[Math.min(names.length, types.length)];
        for (int i = 0; i < items.length; i++) {
            items[i] = new XinSBMenuItem(this, names[i], types[i]);
        }
        quoteListener = new XinSBQuoteClickListener(this);
        adapter = new FirstPageMenuAdapter(this, quoteListener);
        adapter.setItems(items);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    /** A menu row opens its frame. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int frameId = ((XinSBMenuItem) adapter.getItem(position)).type;
        RequestDispatcher.submitTask(new RequestPacket(0, frameId));
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setTitle(getResources().getString(R.string.xinsb_title));
        state.setRightView(TitleBarFactory.createTextButton(getContext(),
                getResources().getString(R.string.xinsb_quote), TitleBarFactory.STYLE_BUTTON, quoteListener));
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
