package com.evtanix.optimize;

import com.evtanix.android.component.hangqing.BanKuaiFundFlowComponent;

public class FundFlowRequestCallback implements FundFlowListener {

    final BanKuaiFundFlowComponent component;

    public FundFlowRequestCallback(BanKuaiFundFlowComponent component) {
        this.component = component;
    }

    @Override
    public void onFundFlowItem(int selectedSeriesIndex, StockInfo stockInfo) {
        ActionPacket action = new ActionPacket(1, 2210, (byte) 1, null);
        RequestParam param = new RequestParam(1, stockInfo);
        // The current settings are cleared before the packet is sealed and sent.
        RequestDispatcher.setCurrentSettings((StockListRequest) null);
        param.seal();
        action.setParam(param);
        RequestDispatcher.sendActionPacket(action);
    }
}
