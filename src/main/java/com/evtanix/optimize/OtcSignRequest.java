/*
 * Fetches the agreement for OTCRg before submission. request sends 22291 with two productInfo
 * fields, and receive posts an OtcAgreementDialogRunnable only when the reply is a CtrlDataReply,
 * ignoring other types.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.otc.OTCRg;

public class OtcSignRequest implements DataReceiver {

    final OTCRg owner;

    OtcSignRequest(OTCRg owner) {
        this.owner = owner;
    }

    @Override
    public void receive(Response msg) {
        if (msg instanceof CtrlDataReply) {
            owner.post(new OtcAgreementDialogRunnable(this, msg));
        }
    }

    @Override
    public void request() {
        int[] keys = { 36676, 36685 };
        String[] values = { owner.productInfo.getValue(0, 2606), owner.productInfo.getValue(0, 2631) };

        String request = TextParamBuilder.createRequestWithContent(keys, values).build();

        RequestDispatcher.sendRequestDefault(3640, 22291, getResultCode(), request);
    }

    /**
     * Returns this instance's id from RequestRegistry, which request passes as the result code,
     * and if the lookup throws, it prints the trace and returns -1.
     */
    public int getResultCode() {
        int id = -1;
        try {
            id = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return id;
    }
}
