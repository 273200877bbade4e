/*
 * A FrameLayout that holds a stock list. When the is_listview_in_scrollview setting equals 10000,
 * the layout registers itself with that list as its ScrollControl, so the list can call
 * setScrollAble to stop or allow ancestors from taking its touch events. It also sums the top
 * offset of a container view up to this layout or an enclosing HexinBaseLayout.
 */
package com.evtanix.android.weituo.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evtanix.android.component.huaxin.ListView4ScrollView;
import com.evtanix.android.view.HexinBaseLayout;
import com.evtanix.optimize.ScrollControl;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.plat.android.HongtaSecurity.R;

public class TransactionScrollView extends FrameLayout implements ScrollControl {

    /**
     * Cleared to null whenever setListViewContainerLayoutId picks a new container.
     */
    protected int[] cachedPositions;

    private View listContainer;

    private ListView4ScrollView stockList;

    int topOffset = 0;

    public TransactionScrollView(Context context) {
        super(context);
    }

    public TransactionScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransactionScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Default container whose top offset getTopOfTabLayout measures;
        // setListViewContainerLayoutId can replace it.
        listContainer = this.findViewById(R.id.stock_list);
        stockList = (ListView4ScrollView) findViewById(R.id.stockcodelist);
        stockList.setFocusable(false);
        // Without this setting the list is never registered and setScrollAble is not called
        // through it.
        if (RequestDispatcher.getSettings().getInt("is_listview_in_scrollview", 0) == 10000) {
            stockList.registerLister(this);
        }

    }

    public void setListViewContainerLayoutId(int viewResId) {
        try {
            listContainer = findViewById(viewResId);
            cachedPositions = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    private int getTopOfTabLayout() {
        // Reset first so that repeated calls do not add to the previous total.
        this.topOffset = 0;
        accumulateTop(listContainer);
        return topOffset;
    }

    // Sums the top offsets up to this view or the enclosing HexinBaseLayout
    private void accumulateTop(View view) {
        // The top of each view on the way up is added, including the last one before the stopping
        // parent; a container at top 40 inside a layout at top 100 whose parent is this view gives
        // 140.
        topOffset += view.getTop();
        if (view.getParent() instanceof TransactionScrollView
                || view.getParent() instanceof HexinBaseLayout) {
            return;
        } else {
            accumulateTop((View) view.getParent());
        }
    }

    @Override
    public void setScrollAble(boolean isScroll) {
        // false asks this view and its ancestors not to intercept, so the list keeps the gesture;
        // true lets them intercept again.
        this.requestDisallowInterceptTouchEvent(!isScroll);
    }
}
