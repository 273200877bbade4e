package com.evtanix.android.weituo.component.ggqq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The quote bar of the contract in the option order form: its price figures (名称 over value),
 * asked for from the quote server (4003) under the requester's instance id; the requester gives
 * the figures back through {@link #setIndexBarValues}.
 */
public class StockOptionIndexBar extends LinearLayout {

    private DataReceiver requester;
    private String stockCode;

    public StockOptionIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** The receiver of the quote replies. */
    public void setRequester(DataReceiver requester) {
        this.requester = requester;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    /** Asks for the contract's quote. */
    public void request() {
        if (stockCode == null || requester == null) {
            return;
        }
        try {
            RequestDispatcher.sendRequestDefault(4003, StockOptionTransaction.getPageQuote(), RequestRegistry.getInstanceId(requester),
                    "stockcode=" + stockCode);
        } catch (RequestException e) {
            Logger.logError("StockOptionIndexBar", e.getMessage());
        }
    }

    /** Shows the figures: names[0] the captions, names[1] the values, colors[0] the values' colours. */
    public void setIndexBarValues(String[][] names, int[][] colors) {
        removeAllViews();
        int light = ResourceUtil.getColor(getContext(), R.color.text_light_color);
        for (int i = 0; i < names[0].length; i++) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER);
            TextView caption = new TextView(getContext());
            caption.setText(names[0][i]);
            caption.setTextColor(light);
            caption.setTextSize(12);
            caption.setGravity(Gravity.CENTER);
            TextView value = new TextView(getContext());
            value.setText(names[1][i]);
            value.setTextColor(ColorUtil.getTextColor(colors[0][i], getContext()));
            value.setTextSize(14);
            value.setGravity(Gravity.CENTER);
            cell.addView(caption);
            cell.addView(value);
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** Forgets the contract and its figures. */
    public void dismissCurveView() {
        stockCode = null;
        removeAllViews();
    }
}
