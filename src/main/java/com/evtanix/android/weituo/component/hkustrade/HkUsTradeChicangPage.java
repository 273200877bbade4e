package com.evtanix.android.weituo.component.hkustrade;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.evtanix.optimize.AnimationHolder;
import com.evtanix.optimize.ChicangRefreshClickListener;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.PageViewState;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 港美股持仓 (frame 2915): the capital of the HK/US account above its holdings; the title's
 * refresh icon asks both again and turns until they arrived. The two parts hear the page's
 * lifecycle themselves.
 */
public class HkUsTradeChicangPage extends LinearLayout implements ComponentContainer {

    private HkUsTradeChicangStockList stockList;
    private HkUsTradeChichangPersonalCapital personalCapital;
    private View refreshButton;
    private Animation refreshAnimation;
    private PageViewState titleState;

    public HkUsTradeChicangPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        stockList = (HkUsTradeChicangStockList) findViewById(R.id.hkus_chicang_stocklist);
        personalCapital = (HkUsTradeChichangPersonalCapital) findViewById(R.id.hkus_chicang_capital);
    }

    public static View getRefreshButton(HkUsTradeChicangPage page) {
        return page.refreshButton;
    }

    public static Animation getRefreshAnimation(HkUsTradeChicangPage page) {
        return page.refreshAnimation;
    }

    public static HkUsTradeChicangStockList getStockList(HkUsTradeChicangPage page) {
        return page.stockList;
    }

    public static HkUsTradeChichangPersonalCapital getPersonalCapital(HkUsTradeChicangPage page) {
        return page.personalCapital;
    }

    @Override
    public PageViewState getTitleStruct() {
        if (titleState == null) {
            AnimationHolder holder = new AnimationHolder();
            titleState = holder.createTitleStruct(getContext());
            titleState.setTitle(getResources().getString(R.string.hkus_chicang_title));
            View layout = titleState.getRightView().findViewWithTag(AnimationHolder.TAG_REFRESH_LAYOUT);
            layout.setOnClickListener(new ChicangRefreshClickListener(this));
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
