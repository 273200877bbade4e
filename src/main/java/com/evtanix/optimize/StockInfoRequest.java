/*
 * Fetches one stock's details for the apply screen. requestStockInfo2 logs and returns on a null
 * code. Otherwise it builds a one-control block carrying the code, stores a stock-info page id
 * (replaced in alternate page mode) and sends under that id. CtrlDataReply replies are posted as
 * StockInfoUpdater runs, and other reply types are dropped.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.xgsgnew.WeituoStockApply;

/** 新股个证券信息获取请求
 */
public class StockInfoRequest extends EmptyRequestCallback {

    final WeituoStockApply apply;

    private StockInfoRequest(WeituoStockApply a) {
        super();
        apply = a;
    }

    public StockInfoRequest(final WeituoStockApply a,final WeituoApplyRequest b){
        this(a);
    }

    public void requestStockInfo2(String stockCode) {
        if (stockCode == null) {
            Logger.logError("WeituoStockApply", "requestStockInfo():stockCode="
                    + stockCode);

        } else {
            StringBuilder buff = new StringBuilder();
            // Example: code 123456 yields reqtype, ctrlcount=1, ctrlid_0=2102, ctrlvalue_0=123456
            // and the reqctrl line, each separated by a newline.
            buff.append("reqtype=262144").append(
                    "\n")
                    .append("ctrlcount=1").append(
                            "\n")
                    .append("ctrlid_0=2102").append(
                            "\n")
                    .append("ctrlvalue_0=").append(stockCode).append(
                            "\n")
                    .append("reqctrl=").append(4491);
            // The default id is written first and overwritten in alternate mode;
            // getStockInfoPageId reads the final value.
            WeituoStockApply.setStockInfoPageId(apply, 20432);
            if (WeituoStockApply.isAltPageMode(apply)) {
                WeituoStockApply.setStockInfoPageId(apply,
                        20452);
            }
            RequestDispatcher.sendRequestDefault(0xf06,
                    WeituoStockApply.getStockInfoPageId(apply),
                    sendRequest(), buff.toString());
        }
    }

    @Override
    public void receive(Response arg0) {
        if (arg0 instanceof CtrlDataReply) {
            final CtrlDataReply re = (CtrlDataReply) arg0;
            apply.post(new StockInfoUpdater(this, re));
        }
    }
}
