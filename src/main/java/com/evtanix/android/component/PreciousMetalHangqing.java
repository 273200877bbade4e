package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The quote line of a precious metal (stock type "41") on the price warning page: as the normal
 * one, with prices to three digits.
 */
public class PreciousMetalHangqing extends NormalHangqingWarning {

    public PreciousMetalHangqing(Context context) {
        super(context);
    }

    public PreciousMetalHangqing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int decimals() {
        return 3;
    }
}
