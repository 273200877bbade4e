package com.evtanix.android.component.zheshang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.NewStockPurchaseInfoClickListener;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Map;

/**
 * One new stock of today's subscriptions (opened with the stock's map as a type 12 parameter):
 * name, code, issue price, subscription date and limit; the button opens the subscription order
 * (2607) for it.
 */
public class NewStockPurchaseInfo extends LinearLayout implements ComponentLifecycle {

    private TextView stockNameView;
    private TextView stockCodeView;
    private TextView priceView;
    private TextView dateView;
    private TextView limitView;

    public NewStockPurchaseInfo(Context context) {
        super(context);
    }

    public NewStockPurchaseInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static TextView getStockNameView(NewStockPurchaseInfo page) {
        return page.stockNameView;
    }

    public static TextView getStockCodeView(NewStockPurchaseInfo page) {
        return page.stockCodeView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        stockNameView = (TextView) findViewById(R.id.newstock_info_name);
        stockCodeView = (TextView) findViewById(R.id.newstock_info_code);
        priceView = (TextView) findViewById(R.id.newstock_info_price);
        dateView = (TextView) findViewById(R.id.newstock_info_date);
        limitView = (TextView) findViewById(R.id.newstock_info_limit);
        findViewById(R.id.newstock_info_purchase).setOnClickListener(new NewStockPurchaseInfoClickListener(this));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void parseRuntimeParam(RuntimeParam param) {
        if (param == null || param.getValueType() != 12 || !(param.getValue() instanceof Map)) {
            return;
        }
        Map<String, String> stock = (Map<String, String>) param.getValue();
        stockNameView.setText(stock.get("STOCKNAME"));
        stockCodeView.setText(stock.get("STOCKCODE"));
        priceView.setText(stock.get("FXJG"));
        dateView.setText(stock.get("SGDATE"));
        limitView.setText(stock.get("SGSX"));
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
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
