package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.BrowserListOpenListener;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.TitleBarFactory;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The stock diagnosis page (诊股, layout page_zhengu_browser): a ZhenguBrowser with the stock of
 * the page's parameter (type 1 StockInfo; type 19 an address), the stock's name as title and a
 * font-size button. It asks the quote server for the stock's price (4003, stockcode=) and passes
 * it to the page.
 */
public class ZhenguBrowserList extends LinearLayout implements ComponentLifecycle, ComponentContainer, DataReceiver {

    public static final int FRAME_QUOTE = 4003;
    private ZhenguBrowser browser;
    private StockInfo stock;
    private String address;
    private boolean loaded;
    /** The title view (the title bar takes it before the page's parameter arrives). */
    private TextView titleView;

    public ZhenguBrowserList(Context context) {
        super(context);
    }

    public ZhenguBrowserList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        browser = (ZhenguBrowser) findViewById(R.id.browser);
    }

    public ZhenguBrowser getBrowser() {
        return browser;
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param == null) {
            return;
        }
        if (param.getValue() instanceof StockInfo) {
            stock = (StockInfo) param.getValue();
            loaded = false;
        } else if (param.getValueType() == 19 && param.getValue() instanceof String) {
            address = (String) param.getValue();
            loaded = false;
        }
    }

    @Override
    public void onForeground() {
        if (loaded || browser == null) {
            return;
        }
        loaded = true;
        if (stock != null) {
            if (titleView != null && stock.stockName != null) {
                titleView.setText(stock.stockName);
            }
            browser.showStock(stock);
        } else {
            browser.showUrl(address != null ? address : getResources().getString(R.string.zhengu_url));
        }
    }

    /** Asks for the stock's price. */
    @Override
    public void request() {
        if (stock == null || stock.stockCode == null) {
            return;
        }
        try {
            RequestDispatcher.sendRequestDefault(FRAME_QUOTE, 0, RequestRegistry.getInstanceId(this),
                    "stockcode=" + stock.stockCode);
        } catch (RequestException e) {
            Logger.logError("ZhenguBrowserList", e.getMessage());
        }
    }

    @Override
    public void receive(Response response) {
        if (!(response instanceof FundResponse)) {
            return;
        }
        String[] prices = ((FundResponse) response).getStringArray(10);
        if (prices == null || prices.length == 0) {
            return;
        }
        final String price = prices[0];
        post(new Runnable() {
            public void run() {
                if (browser != null) {
                    browser.setStockPrice(price);
                }
            }
        });
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
        RequestRegistry.unregister(this);
        if (browser != null) {
            browser.destroy();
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

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        String title = stock != null && stock.stockName != null ? stock.stockName
                : getResources().getString(R.string.zhengu_title);
        titleView = (TextView) TitleBarFactory.createTitleView(getContext(), title);
        state.setCenterView(titleView);
        View font = TitleBarFactory.createTextButton(getContext(),
                getResources().getString(R.string.zhengu_font), 1, new BrowserListOpenListener(this));
        state.setRightView(font);
        return state;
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
