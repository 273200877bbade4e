/*
 * Runnable that applies a stock-info reply to the apply screen. The reply is loaded into the stock
 * model first, because every later step reads from that model. Those steps set the code info with
 * either the numeric price or the price text, the default tip, and the limit row. In fixed-code
 * mode the title is made unclickable.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.xgsgnew.WeituoStockApply;

/** 代码表信息更新
 */
class StockInfoUpdater implements Runnable {

    final CtrlDataReply response;
    final StockInfoRequest owner;

    StockInfoUpdater(StockInfoRequest o, CtrlDataReply re) {
        owner = o;
        response = re;
    }

    @Override
    public void run() {
        WeituoStockApply.getStockModel(owner.apply).setData(response);

        // 设置代码、名称和申购价，申购价可以修改
        if (WeituoStockApply.getApplyView(owner.apply).isPriceEditable()) {
            WeituoStockApply.getApplyView(owner.apply).setApplyCodeInfo(
                    WeituoStockApply.getStockModel(owner.apply).getCodeInfo(),
                    WeituoStockApply.getStockModel(owner.apply).getPrice() + "");
        } else {
            // 设置代码和申购价,不可编辑的申购价
            WeituoStockApply.getApplyView(owner.apply).setApplyCodeInfo(
                    WeituoStockApply.getStockModel(owner.apply).getCodeInfo(),
                    WeituoStockApply.getStockModel(owner.apply).getPriceText());
        }
        // 设置提示
        WeituoStockApply.getApplyView(owner.apply).setApplyTip(
                WeituoStockApply.getStockModel(owner.apply).getDefaultTip());
        // 没有申购上限，则隐藏
        if (WeituoStockApply.getStockModel(owner.apply).hasLimit()) {
            WeituoStockApply.getApplyView(owner.apply).setStockLimit(
                    WeituoStockApply.getStockModel(owner.apply).getLimit());
            // A stored setting of 10000 hides the limit row even when a limit exists. Any other
            // value, including the default 0, leaves its visibility untouched.
            int limit = RequestDispatcher.getSettings().getInt(
                    "xgsg_sgsx_isvisible", 0);
            if (limit == 10000) {
                WeituoStockApply.getApplyView(owner.apply).setApplyLimitViewVisible(false);
            }
        } else {
            WeituoStockApply.getApplyView(owner.apply).setApplyLimitViewVisible(false);
        }
        if (WeituoStockApply.isStockFixed(owner.apply)) {
            // 固定代码时标题不能点击
            WeituoStockApply.getApplyView(owner.apply).setStockContentClickable(false);
        }
    }
}
