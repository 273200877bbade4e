/*
 * Sends a bare reqctrl=2026 request with id 2604 for the owner's page. It uses this request's own
 * instanceId from BaseRequest, not the owner's.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtxxcx;

public class ProductInfoRequest extends BaseRequest {

    final KFSJJjjdtxxcx owner;

    public ProductInfoRequest(KFSJJjjdtxxcx owner) {
        this.owner = owner;
    }

    public void request() {
        RequestDispatcher.sendRequestDefault(2604, KFSJJjjdtxxcx.getPageId(owner),
                this.instanceId, "reqctrl=2026");
    }

}
