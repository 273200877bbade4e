/*
 * Picks a jump handler for a Bundle and runs it: a non-empty param_stock_code selects
 * StockPageJumpHandler, and anything else selects PageJumpHandler.
 */
package com.evtanix.optimize;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * 跳转协议接入口，根据参数创建对应的处理类并执行跳转。
 */
public class PageJumpDispatcher {

    private static final PageJumpHandler createHandler(Bundle bundle) {
        if (bundle != null) {
            String stockCode = bundle.getString("param_stock_code");
            return (!TextUtils.isEmpty(stockCode) ? new StockPageJumpHandler(bundle)
                    : new PageJumpHandler(bundle));
        }
        // A null bundle is replaced by an empty one, so the base handler parses target page 0.
        return new PageJumpHandler(new Bundle());
    }

    public static final void dispatch(Bundle bundle) {
        PageJumpHandler handler = createHandler(bundle);
        handler.execute();
    }
}
