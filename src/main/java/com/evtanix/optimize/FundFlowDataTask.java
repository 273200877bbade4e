/*
 * Puts one key's QuoteData into the component's data map. Once the component reports its model
 * ready, it merges the whole map into one QuoteData and hands it to the fund-flow view as a new
 * FundFlowDataModel. Until then each run only accumulates data.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.hangqing.BanKuaiFundFlowComponent;

public class FundFlowDataTask implements Runnable {

    final BanKuaiFundFlowComponent component;
    final String key;
    final QuoteData data;


    public FundFlowDataTask(BanKuaiFundFlowComponent component, String key, QuoteData data) {
        this.component = component;
        this.key = key;
        this.data = data;
    }

    @Override
    public void run() {
        BanKuaiFundFlowComponent.getDataMap(component).put(key, data);
        if (BanKuaiFundFlowComponent.isDataModelReady(component)) {
            QuoteData data = BanKuaiFundFlowComponent.buildQuoteData(component, BanKuaiFundFlowComponent.getDataMap(component));
            FundFlowDataModel model = new FundFlowDataModel(data);
            BanKuaiFundFlowComponent.getFundFlowView(component).setFundFlowDataModel(model);
        }
    }

}
