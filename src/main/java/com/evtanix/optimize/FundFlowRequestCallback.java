/*
 * Turns a selected fund-flow item into RequestPacket(1, 2210) carrying its StockInfo. The
 * dispatcher's current list settings are reset to null before the request is prepared and
 * submitted.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.hangqing.BanKuaiFundFlowComponent;

public class FundFlowRequestCallback implements FundFlowListener {

    final BanKuaiFundFlowComponent component;

    public FundFlowRequestCallback(BanKuaiFundFlowComponent component) {
        this.component = component;
    }

    @Override
    public void onFundFlowItem(int selectedSeriesIndex, StockInfo stockInfo) {
        RequestPacket action = new RequestPacket(1, 2210);
        RuntimeParam param = new RuntimeParam(1, stockInfo);
        RequestDispatcher.setCurrentSettings((StockListRequest) null);
        param.prepare();
        action.setParam(param);
        RequestDispatcher.submitTask(action);
    }
}
