/*
 * Data receiver for a WeituoFirstPage that requests data keyed by an account string and passes
 * FundResponse replies to the page's dataModel.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoFirstPage;

public class AccountRequestHandler implements DataReceiver {
    final WeituoFirstPage page;
    /**
     * Starts empty, so request() sends nothing until a caller assigns a non-empty account.
     */
    public String account;

    public AccountRequestHandler(WeituoFirstPage page) {
        this.page = page;
        this.account = "";
    }

    @Override
    public void request() {
        if (!"".equals(this.account)) {
            try {
                // The request carries this handler's registered instance id; if that lookup throws
                // RequestException, the trace is printed and nothing is sent.
                RequestDispatcher.sendPacketFlags(2250, 1307, RequestRegistry.getInstanceId(this), this.account, true, false);
            } catch (RequestException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void receive(Response nbs) {
        // Only FundResponse replies are applied. All replies are dropped while dataModel is null.
        if ((nbs instanceof FundResponse) && this.page.dataModel != null) {
            this.page.dataModel.analyzeHangqing(nbs);
        }
    }
}
