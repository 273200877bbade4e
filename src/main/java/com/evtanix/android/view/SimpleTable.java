package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A quote table shown as a list whose rows are loaded in blocks: when scrolling stops,
 * checkRequestRange lets the table ask for the rows now visible. A long press offers adding the
 * row's stock to (or removing it from) the self-selected stocks.
 */
public class SimpleTable extends ListView implements AbsListView.OnScrollListener,
        View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {

    /** Context menu items. */
    protected static final int MENU_ADD_SELF_STOCK = 6000;
    protected static final int MENU_REMOVE_SELF_STOCK = 6019;

    private int menuRow = -1;

    public SimpleTable(Context context) {
        super(context);
        init();
    }

    public SimpleTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SimpleTable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnScrollListener(this);
        setOnCreateContextMenuListener(this);
    }

    /** Called when scrolling stops; tables load the rows now visible here. */
    protected void checkRequestRange() {
    }

    /** The stock code of a row (list position), or null. */
    protected String getStockCode(int row) {
        return null;
    }

    /** The stock name of a row (list position), or null. */
    protected String getStockName(int row) {
        return null;
    }

    /** Adjusts the long-press menu to the row; false shows no menu. */
    protected boolean buildContextMenu(ContextMenu menu) {
        return false;
    }

    protected void addSelfStock(String code, String name) {
    }

    protected void removeSelfStock(String code) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            checkRequestRange();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (menuInfo instanceof AdapterContextMenuInfo) {
            menuRow = ((AdapterContextMenuInfo) menuInfo).position;
        }
        menu.add(0, MENU_ADD_SELF_STOCK, 0, "加入自选").setOnMenuItemClickListener(this);
        menu.add(0, MENU_REMOVE_SELF_STOCK, 0, "删除自选").setOnMenuItemClickListener(this);
        if (!buildContextMenu(menu)) {
            menu.clear();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String code = getStockCode(menuRow);
        if (code == null) {
            return false;
        }
        if (item.getItemId() == MENU_ADD_SELF_STOCK) {
            addSelfStock(code, getStockName(menuRow));
            return true;
        }
        if (item.getItemId() == MENU_REMOVE_SELF_STOCK) {
            removeSelfStock(code);
            return true;
        }
        return false;
    }
}
