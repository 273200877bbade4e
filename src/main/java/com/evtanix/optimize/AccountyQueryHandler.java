/*
 * Handler that acts on messages for an RzrqAccountyQuery page by their what code. Code 1 shows the
 * login_first toast, code 2 passes the FundResponse in obj to RzrqAccountyQuery.handleQueryResult,
 * and any other code is ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqAccountyQuery;
import com.evtanix.plat.android.HongtaSecurity.R;

public class AccountyQueryHandler extends Handler {
    final RzrqAccountyQuery page;

    private AccountyQueryHandler(RzrqAccountyQuery page) {
        this.page = page;
    }

    /**
     * Stores page through the private constructor; the Handler binds to the Looper of the thread
     * that creates it, so messages are handled on that thread.
     */
    public AccountyQueryHandler(RzrqAccountyQuery page, AccountyLoginFirstRunnable access) {
        this(page);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ToastMaker.makeText(page.getContext(), page.getContext().getResources().getString(R.string.login_first), 4000, 1).show();
                break;
            case 2:
                // For message 2, msg.obj must be a FundResponse, or the cast throws.
                final FundResponse bundle = (FundResponse) msg.obj;
                RzrqAccountyQuery.handleQueryResult(page, bundle);
                break;
            default:
                break;
        }
    }
}
