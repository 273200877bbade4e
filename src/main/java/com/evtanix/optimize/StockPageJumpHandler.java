/*
 * Handles a jump that carries a stock. It reads the stock name, code and an optional navigation
 * page, requires a non-empty code and reuses the base parse for the target page. It then submits a
 * type-0 request that carries a StockPageInfo.
 */
package com.evtanix.optimize;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * 含个股代码的页面跳转协议处理类，此类负责：
 * 1、含有个股代码的跳转事件的参数解析；
 * 2、将页面参数转化为内部跳转请求
 */
public class StockPageJumpHandler extends PageJumpHandler {
    /**
     * 被跳转的股票信息
     */
    private String stockName;

    private String stockCode;

    /**
     * 0 when param_target_pagenavi is absent.
     */
    private int pageNavi;

    public StockPageJumpHandler(Bundle bundle) {
        super(bundle);
    }

    @Override
    protected boolean parseParams(Bundle bundle) {
        if (bundle != null) {
            stockName = bundle.getString("param_stock_name");
            stockCode = bundle.getString("param_stock_code");
            pageNavi = bundle.getInt("param_target_pagenavi");
            // An empty code makes execute submit nothing, even when a target page is set.
            if (TextUtils.isEmpty(stockCode)) {
                return false;
            }
        }
        return super.parseParams(bundle);
    }

    @Override
    protected void execute() {
        boolean parseOk = parseParams(bundle);
        if (parseOk) {
            StockPageInfo stockInfo = new StockPageInfo(stockName, stockCode);
            RequestPacket request = null;
            // A nonzero navi opens that page and records both ids. For example, navi 5 with
            // param_target_pageid 8123 opens page 5 with ids (5, 123).
            if (pageNavi != 0) {
                request = new RequestPacket(0, pageNavi);
                stockInfo.setPageIds(pageNavi, targetPageId);
            } else {
                request = new RequestPacket(0, targetPageId);
            }
            request.setParam(new RuntimeParam(21, stockInfo));
            RequestDispatcher.submitTask(request);
        }
    }
}
