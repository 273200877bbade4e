package com.evtanix.android.weituo.component.hkstock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evtanix.optimize.ChicangHKRefreshListener;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.PageViewState;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 港股通持仓 (frame 3183): the HK Connect capital above the holdings (the first version); the
 * title's refresh button asks both again. The two parts hear the page's lifecycle themselves.
 */
public class WeiTuoChicangHKPage extends LinearLayout implements ComponentContainer {

    private WeiTuoChicangStockListHK chicangList;
    private WeiTuoChichangPersonalCapitalHK capitalInfo;
    private Button refreshButton;

    public WeiTuoChicangHKPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        chicangList = (WeiTuoChicangStockListHK) findViewById(R.id.ggt_chicang_stocklist);
        capitalInfo = (WeiTuoChichangPersonalCapitalHK) findViewById(R.id.ggt_chicang_capital);
        refreshButton = new Button(getContext());
        refreshButton.setText(R.string.hk_refresh);
        refreshButton.setOnClickListener(new ChicangHKRefreshListener(this));
    }

    public static WeiTuoChicangStockListHK getChicangList(WeiTuoChicangHKPage page) {
        return page.chicangList;
    }

    public static WeiTuoChichangPersonalCapitalHK getCapitalInfo(WeiTuoChicangHKPage page) {
        return page.capitalInfo;
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState title = new PageViewState();
        title.setTitle(getResources().getString(R.string.ggt_chicang_title));
        title.setRightView(refreshButton);
        return title;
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
