package com.evtanix.android.weituo.component.hkustrade.hgstock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.evtanix.optimize.AnimationHolder;
import com.evtanix.optimize.ChicangPageHGRefreshClickListener;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.PageViewState;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 港股持仓 (frame 2920): the capital of the HK account above its holdings; the title's refresh
 * icon asks both again. The two parts hear the page's lifecycle themselves.
 */
public class WeiTuoChicangPageHG extends LinearLayout implements ComponentContainer {

    private WeiTuoChicangStockListHG stockList;
    private WeiTuoChichangPersonalCapitalHG capital;
    private View refreshButton;
    private Animation refreshAnimation;
    private PageViewState titleState;

    public WeiTuoChicangPageHG(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        stockList = (WeiTuoChicangStockListHG) findViewById(R.id.hg_chicang_stocklist);
        capital = (WeiTuoChichangPersonalCapitalHG) findViewById(R.id.hg_chicang_capital);
    }

    /** The refresh icon. */
    public static View getRefreshButton(WeiTuoChicangPageHG page) {
        return page.refreshButton;
    }

    /** The refresh icon's turning. */
    public static Animation getRefreshAnimation(WeiTuoChicangPageHG page) {
        return page.refreshAnimation;
    }

    public static WeiTuoChicangStockListHG getStockList(WeiTuoChicangPageHG page) {
        return page.stockList;
    }

    public static WeiTuoChichangPersonalCapitalHG getCapital(WeiTuoChicangPageHG page) {
        return page.capital;
    }

    @Override
    public PageViewState getTitleStruct() {
        if (titleState == null) {
            AnimationHolder holder = new AnimationHolder();
            titleState = holder.createTitleStruct(getContext());
            titleState.setTitle(getResources().getString(R.string.hg_chicang_title));
            View layout = titleState.getRightView().findViewWithTag(AnimationHolder.TAG_REFRESH_LAYOUT);
            layout.setOnClickListener(new ChicangPageHGRefreshClickListener(this));
            refreshButton = titleState.getRightView().findViewWithTag(AnimationHolder.TAG_REFRESH_ICON);
            refreshAnimation = holder.getRefreshAnimation();
        }
        return titleState;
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
