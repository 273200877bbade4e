package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The order book / trade ticks panel of the stock page (id page_gg_price_button): tabs 五档
 * (five_buy_sale_new, or five_buy_sale_new5 where Shanghai-HK five-level quotes are enabled) and
 * 明细 (cjmx_component). Only the selected tab asks the server.
 */
public class GGBasePageButton extends LinearLayout implements ComponentLifecycle, View.OnClickListener {

    private StockWDMM wdmm;
    private StockWDMM wdmm5;
    private StockCJMX cjmx;
    private TextView wudangHeader;
    private TextView mingxiHeader;
    /** 1 order book, 2 ticks. */
    private int pageIndex = 1;
    private boolean foreground;

    public GGBasePageButton(Context context) {
        super(context);
    }

    public GGBasePageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        wdmm = (StockWDMM) findViewById(R.id.five_buy_sale_new);
        wdmm5 = (StockWDMM) findViewById(R.id.five_buy_sale_new5);
        cjmx = (StockCJMX) findViewById(R.id.cjmx_component);
        wudangHeader = (TextView) findViewById(R.id.head_wudang);
        mingxiHeader = (TextView) findViewById(R.id.head_mingxi);
        wudangHeader.setOnClickListener(this);
        mingxiHeader.setOnClickListener(this);
    }

    /** The order book view in use (GGBasePage shows one of the two). */
    private StockWDMM currentWdmm() {
        return wdmm5 != null && wdmm5.getVisibility() == VISIBLE ? wdmm5 : wdmm;
    }

    /** Applies the colors (GGBasePage calls it when the page comes up). */
    public void checkPermissionAndSetStyle() {
        setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
        int selected = ResourceUtil.getColor(getContext(), R.color.text_dark_color);
        int other = ResourceUtil.getColor(getContext(), R.color.text_light_color);
        wudangHeader.setTextColor(pageIndex == 1 ? selected : other);
        mingxiHeader.setTextColor(pageIndex == 2 ? selected : other);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /** Shows tab 1 (order book) or 2 (ticks). */
    public void switchPage(int index) {
        pageIndex = index == 2 ? 2 : 1;
        StockWDMM book = currentWdmm();
        if (pageIndex == 1) {
            cjmx.removeRequestStruct();
            cjmx.setVisibility(GONE);
            View container = findViewById(R.id.wdmm_container);
            if (container != null) {
                container.setVisibility(VISIBLE);
            }
            if (foreground) {
                book.requestOnClickToVisible();
            }
        } else {
            book.removeRequestStruct();
            View container = findViewById(R.id.wdmm_container);
            if (container != null) {
                container.setVisibility(GONE);
            }
            cjmx.setVisibility(VISIBLE);
            if (foreground) {
                cjmx.requestOnClickToVisible();
            }
        }
        checkPermissionAndSetStyle();
    }

    @Override
    public void onClick(View v) {
        switchPage(v == mingxiHeader ? 2 : 1);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        wdmm.parseRuntimeParam(param);
        if (wdmm5 != null) {
            wdmm5.parseRuntimeParam(param);
        }
        cjmx.parseRuntimeParam(param);
    }

    @Override
    public void onForeground() {
        foreground = true;
        switchPage(pageIndex);
    }

    @Override
    public void onBackground() {
        foreground = false;
        wdmm.onBackground();
        if (wdmm5 != null) {
            wdmm5.onBackground();
        }
        cjmx.removeRequestStruct();
    }

    @Override
    public void onRemove() {
        onBackground();
        wdmm.onRemove();
        if (wdmm5 != null) {
            wdmm5.onRemove();
        }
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
}
