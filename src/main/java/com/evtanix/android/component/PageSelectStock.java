package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.FavoriteItem;
import com.evtanix.optimize.FocusRunnable;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockClickListener;
import com.evtanix.optimize.StockInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a stock from the watch list: a tapped row becomes the selection, and the confirm button
 * (StockClickListener) opens the selected stock's page (2205). The list takes the focus each time
 * the page comes to the front (FocusRunnable).
 */
public class PageSelectStock extends LinearLayout implements ComponentLifecycle, AdapterView.OnItemClickListener {

    static final int FRAME_STOCK = 2205;

    private ListView listView;
    private TextView selectedView;
    private final List<StockInfo> stocks = new ArrayList<StockInfo>();
    private ArrayAdapter<String> adapter;
    private StockInfo selectedStock;

    public PageSelectStock(Context context) {
        super(context);
        init();
    }

    public PageSelectStock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        selectedView = new TextView(getContext());
        selectedView.setText("请选择股票");
        addView(selectedView);
        listView = new ListView(getContext());
        adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        Button confirm = new Button(getContext());
        confirm.setText("确定");
        confirm.setOnClickListener(new StockClickListener(this));
        addView(confirm);
    }

    public static View getFocusView(PageSelectStock page) {
        return page.listView;
    }

    public static StockInfo getSelectedStock(PageSelectStock page) {
        return page.selectedStock;
    }

    /** Opens the page of the stock; without a selection it only asks for one. */
    public static void selectStock(PageSelectStock page, StockInfo stock) {
        if (stock == null) {
            page.selectedView.setText("请选择股票");
            return;
        }
        RequestPacket request = new RequestPacket(1, FRAME_STOCK);
        RuntimeParam param = new RuntimeParam(1, new StockInfo(stock));
        param.prepare();
        request.setParam(param);
        RequestDispatcher.submitTask(request);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedStock = stocks.get(position);
        selectedView.setText(selectedStock.stockName + " " + selectedStock.stockCode);
    }

    @Override
    public void onForeground() {
        stocks.clear();
        adapter.clear();
        for (FavoriteItem item : RequestDispatcher.getFavoriteList(getContext())) {
            stocks.add(new StockInfo(item.getName(), item.getCode()));
            adapter.add(item.getName() + " " + item.getCode());
        }
        post(new FocusRunnable(this));
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
    }

    @Override
    public void onPageFinishInflate() {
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
