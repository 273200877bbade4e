package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The head of the stock page for an index or index future (id guzhiheadline, shown in place of
 * the StockHeadline): the same quote, from its own views (the index layout has no turnover).
 */
public class GuzhiHeadline extends StockHeadline {

    public GuzhiHeadline(Context context) {
        super(context);
    }

    public GuzhiHeadline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
