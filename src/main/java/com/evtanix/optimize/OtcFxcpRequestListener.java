/*
 * Request and reply handler for the contract page. request sends function 3640 with code 22283
 * only when a setting equals 10000, registering this object for the reply. receive stores the
 * reply's value 37000 on the page and lets the page handle it.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.otc.OTCDZHT;

public class OtcFxcpRequestListener implements DataReceiver {
    final OTCDZHT owner;
    int functionId;
    int requestCode;
    private int requestId;

    public OtcFxcpRequestListener(OTCDZHT owner) {
        this.owner = owner;
        functionId = 3640;
        requestCode = 22283;
    }

    @Override
    public void receive(Response message) {
        // Any response other than a CtrlDataReply throws here.
        final CtrlDataReply price = (CtrlDataReply) message;

        OTCDZHT.setRiskResult(owner, price.getValueById(37000));
        OTCDZHT.handleRiskResult(owner);
    }

    @Override
    public void request() {
        if (RequestDispatcher.getSettings().getInt("otc_kh_fxcp", 0) == 10000) {
            RequestDispatcher.sendRequestDefault(functionId, requestCode, registerReceiver(), "");
        }
    }

    private int registerReceiver() {
        // Set to -1 first, so a failed registration returns -1 instead of an earlier id.
        requestId = -1;
        try {
            requestId = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return requestId;
    }
}
