package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The order book panel of the stock page (GGBasePageButton, option page): a StockWDMMView that
 * asks only while its tab is selected.
 */
public class StockWDMM extends StockWDMMView {

    public StockWDMM(Context context) {
        super(context);
    }

    public StockWDMM(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The tab was selected: ask now. */
    public void requestOnClickToVisible() {
        request();
    }

    /** The tab was left: stop asking. */
    public void removeRequestStruct() {
        requestStopRealTimeData();
    }
}
