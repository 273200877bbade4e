package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtanix.optimize.IndexChangeListener;
import com.evtanix.optimize.OrderListAdapter;
import com.evtanix.optimize.OrderListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-choice list (CurveButtonLayout's stock list): the selected row is marked; a tap
 * selects a row and tells the listeners its index.
 */
public class OrderList extends ListView implements AdapterView.OnItemClickListener {

    private final OrderListAdapter adapter;
    private final List<IndexChangeListener> listeners = new ArrayList<IndexChangeListener>();
    private int selectedIndex = -1;

    public OrderList(Context context) {
        super(context);
        adapter = new OrderListAdapter(this);
        init();
    }

    public OrderList(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new OrderListAdapter(this);
        init();
    }

    private void init() {
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    public static int getSelectedIndex(OrderList list) {
        return list.selectedIndex;
    }

    public void setData(List<OrderListItem> items) {
        adapter.clearItems();
        if (items != null) {
            for (OrderListItem item : items) {
                adapter.addItem(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setCurrentSelected(int index) {
        selectedIndex = index;
        adapter.notifyDataSetChanged();
        if (index >= 0) {
            setSelection(index);
        }
    }

    public void addClickListener(IndexChangeListener l) {
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    /** Drops every listener. */
    public void removeListener() {
        listeners.clear();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        setCurrentSelected(position);
        for (IndexChangeListener l : new ArrayList<IndexChangeListener>(listeners)) {
            l.onIndexChanged(position);
        }
    }
}
