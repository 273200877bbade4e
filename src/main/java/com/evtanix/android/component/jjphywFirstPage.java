package com.evtanix.android.component;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.JjphywFirstPageAdapter;
import com.evtanix.optimize.JjphywFirstPageItem;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 盘后业务 (after-hours fund business, frame 3457, page_weituo_jjphyw_firstpage): the rows of
 * jjphyw_firstpage_item_names / _types; type 0 is a group title, the others are the frame a row
 * opens, with the row's entry of jjphyw_firstpage_item_params (when not empty) as the type 0
 * parameter (the kind of orders the query 3453 lists: FC, HB, ZH).
 */
public class jjphywFirstPage extends ListView implements ComponentLifecycle, ComponentContainer,
        AdapterView.OnItemClickListener {

    /**
     * The field ids of an after-hours fund's details, in the slot order of FirstPageFieldStore:
     * 2168, 2169, 2167, 2171, 2170, 2176, 2172, 2106, 2213.
     */
    private static final int[] FIELD_KEYS = {2168, 2169, 2167, 2171, 2170, 2176, 2172, 2106, 2213};

    private JjphywFirstPageAdapter adapter;
    private String[] params;

    public jjphywFirstPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Resources res = getResources();
        String[] names = res.getStringArray(R.array.jjphyw_firstpage_item_names);
        int[] types = res.getIntArray(R.array.jjphyw_firstpage_item_types);
        params = res.getStringArray(R.array.jjphyw_firstpage_item_params);
        JjphywFirstPageItem[] items = new JjphywFirstPageItem[Math.min(names.length, types.length)];
        for (int i = 0; i < items.length; i++) {
            items[i] = new JjphywFirstPageItem(this, names[i], types[i]);
        }
        adapter = new JjphywFirstPageAdapter(this, null);
        adapter.setItems(items);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    /** The field ids of FirstPageFieldStore's slots. */
    public static int[] getFieldKeys() {
        return FIELD_KEYS;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int frameId = ((JjphywFirstPageItem) adapter.getItem(position)).type;
        RequestPacket packet = new RequestPacket(0, frameId);
        if (position < params.length && params[position].length() > 0) {
            packet.setParam(new RuntimeParam(0, params[position]));
        }
        RequestDispatcher.submitTask(packet);
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setTitle("盘后业务");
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
