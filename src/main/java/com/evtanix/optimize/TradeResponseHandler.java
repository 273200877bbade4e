/*
 * Handles one reply for AccountManager2. A type-4 resource reply is parsed and passed, by its
 * function name, to the query, save or sales-department handler, and the handler unregisters
 * itself after any reply. sendQuery tags its request with this handler's registry id so the reply
 * comes back here.
 */
package com.evtanix.optimize;

import java.io.ByteArrayInputStream;

class TradeResponseHandler implements DataReceiver {
    final AccountManager2 tradeManager;

    TradeResponseHandler(AccountManager2 accountManager) {
        this.tradeManager = accountManager;
    }

    @Override
    public void receive(Response response) {
        // Replies of any other kind are ignored but still end the registration.
        if ((response instanceof ResourceDataReply) && ((ResourceDataReply) response).getType() == 4) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(((ResourceDataReply) response).getData());
            NetworkResponse networkResponse2 = new NetworkResponse();
            ColorUtil.parseResponse(byteArrayInputStream, networkResponse2);
            // A reply with no data, or with an unknown function name, changes nothing.
            if (!(networkResponse2 == null || networkResponse2.data == null)) {
                if ("cc_query_zxgth".equals(networkResponse2.functionName)) {
                    AccountManager2.handleQueryResponse(this.tradeManager, networkResponse2);
                } else if ("cc_save_zxgth".equals(networkResponse2.functionName)) {
                    AccountManager2.handleSaveResponse(this.tradeManager, networkResponse2);
                } else if ("wlh_updateall_thswt".equals(networkResponse2.functionName)) {
                    this.tradeManager.saveSalesDepartment(networkResponse2.data);
                }
            }
        }
        // Unregistering after every reply means one handler serves only one reply.
        RequestRegistry.unregister(this);
    }

    @Override
    public void request() {
    }

    public void onSessionQuery(String content) {
        // Counts a retry on the manager only for non-empty content, a non-empty account key and a
        // user name that does not start with "mt_".
        if (RequestDispatcher.getLoginInfo() != null && content.length() > 0) {
            new StringBuilder();
            String sessionId = RequestDispatcher.getLoginInfo().getAccountKey();
            String userName = RequestDispatcher.getLoginInfo().getUserName();
            if (sessionId != null && sessionId.length() > 0 && userName != null && !userName.startsWith("mt_")) {
                this.tradeManager.retryCount++;
            }
        }
    }


    /**
     * Returns -1 if the registry lookup throws.
     */
    private int getConnectionState() {
        int requestProtocolId = -1;
        try {
            requestProtocolId = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return requestProtocolId;
    }

    public void sendQuery(String x) {
        // Sends x as the body with code 2017 twice and this handler's registry id, so receive gets
        // the answer.
        RequestDispatcher.sendPacketFlags(2017, 2017, getConnectionState(), x, true, true);

    }
}
