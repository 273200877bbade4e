/*
 * List model for the financing-buy header that keeps a typed reference to the owning screen next
 * to what BaseListModel receives.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqZxFinancingBuy;

public class FinancingBuyHeaderModel extends BaseListModel {

    final RzrqZxFinancingBuy owner;

    public FinancingBuyHeaderModel(RzrqZxFinancingBuy owner) {
        super(owner);
        this.owner = owner;
    }
}
