/*
 * Fetches fund data for the selected stock on page 20437 and posts an ApplyStockUpdater carrying
 * each FundResponse to the owner. Nothing is sent unless the selected stock is valid.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.xgsgnew.WeituoStockApply;

public class WeituoFundRequest extends EmptyRequestCallback {

    final WeituoStockApply owner;

    public WeituoFundRequest(WeituoStockApply owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void request() {
        if (WeituoStockApply.getSelectedStock(owner).isValid()) {
            TextParam fundCodeListBuilder = TextParamBuilder.createDefaultRequest();
            // When isRzrq holds, parameter 2016 is set to rzrq; otherwise the default request is
            // sent unchanged.
            if (WeituoStockApply.isRzrq(owner)) {
                fundCodeListBuilder.putParam(2016, "rzrq");
            }
            RequestDispatcher.sendPacket4(
                    3846,
                    20437, sendRequest(), fundCodeListBuilder.build());
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            FundResponse data = (FundResponse) response;
            owner.post(new ApplyStockUpdater(this, data));
        }
    }
}
