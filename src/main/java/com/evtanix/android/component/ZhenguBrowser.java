package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.ZhenguBrowserSslClient;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The stock diagnosis browser (诊股): the diagnosis page of one stock
 * (R.string.zhengu_url + "stockcode=CODE&stockname=NAME"). Once the page has loaded and the
 * stock's price is known, the page gets it through its setStockPrice(code, price) function.
 * Links go through UrlResolver (ZhenguBrowserClient); a failed load shows the error page.
 */
public class ZhenguBrowser extends Browser {

    /** The address loaded last (the error page after a failed load). */
    public String url;
    /** Whether the current page has finished loading. */
    public boolean pageLoadFinished;
    /** What UrlResolver gets with the page's links (the stock shown). */
    public Object browserParam;
    private String stockCode;
    private String stockPrice;

    public ZhenguBrowser(Context context) {
        super(context);
    }

    public ZhenguBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setWebViewClient(new ZhenguBrowserSslClient(this));
    }

    public static String getStockCode(ZhenguBrowser browser) {
        return browser.stockCode;
    }

    public static String getStockPrice(ZhenguBrowser browser) {
        return browser.stockPrice;
    }

    /** The diagnosis address of a stock. */
    public String buildStockUrl(StockInfo stock) {
        String base = getResources().getString(R.string.zhengu_url);
        StringBuilder sb = new StringBuilder(base);
        sb.append(base.indexOf('?') >= 0 ? (base.endsWith("?") || base.endsWith("&") ? "" : "&") : "?");
        sb.append("stockcode=").append(stock.stockCode);
        if (stock.stockName != null) {
            try {
                sb.append("&stockname=").append(java.net.URLEncoder.encode(stock.stockName, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                sb.append("&stockname=");
            }
        }
        return sb.toString();
    }

    /** Shows the diagnosis of a stock (its price follows with setStockPrice). */
    public void showStock(StockInfo stock) {
        if (stock == null || stock.stockCode == null) {
            return;
        }
        stockCode = stock.stockCode;
        stockPrice = null;
        browserParam = stock;
        url = buildStockUrl(stock);
        pageLoadFinished = false;
        loadCustomerUrl(url);
    }

    /** Loads an address. */
    public void showUrl(String address) {
        url = address;
        pageLoadFinished = false;
        loadCustomerUrl(address);
    }

    /** The stock's current price; passed to the page now if it has loaded, else when it does. */
    public void setStockPrice(String price) {
        stockPrice = price;
        if (pageLoadFinished && stockCode != null && price != null) {
            loadUrl("javascript:setStockPrice('" + stockCode + "','" + price + "')");
        }
    }

    /** Called by the client when a page has loaded. */
    public void afterPageFinished() {
        pageLoadFinished = true;
    }

    /** A call of the page to the client (client:// links). */
    public void handleAction(String action, String[] args, Context context) {
        if (action != null) {
            handleJsAction(action, args, context);
        }
    }
}
