/*
 * Request that sends an empty-bodied request under the inherited instanceId only when
 * AccountManager has no current account. With an account set it sends nothing.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjTransaction;

public class LoginStateRequest extends BaseRequest {

    final FjjjTransaction transaction;

    public LoginStateRequest(FjjjTransaction winTransaction) {
        super();
        transaction = winTransaction;
    }

    @Override
    public void request() {
        if (AccountManager.getInstance().getCurrentAccount() == null) {
            RequestDispatcher.sendRequestDefault(2604, 20501, instanceId, "");
        }
    }

}
