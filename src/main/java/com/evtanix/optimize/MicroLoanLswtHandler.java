/*
 * Handler for the owner list screen. Code 3 passes a fund response to the screen's news-bundle
 * processing, and code 4 shows a toast asking the user to log in. Other codes are ignored. It runs
 * on the looper of the thread that creates it.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.MicroLoanLswt;
import com.evtanix.plat.android.HongtaSecurity.R;

public class MicroLoanLswtHandler extends Handler {
    final MicroLoanLswt lswt;

    public MicroLoanLswtHandler(MicroLoanLswt microLoanLswt) {
        this.lswt = microLoanLswt;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        // What 3 passes on a FundResponse and silently drops any other payload, including null. What
        // 4 shows the login-first toast.
        switch (message.what) {
            case 3:
                if (message.obj instanceof FundResponse) {
                    MicroLoanLswt.handleNewsBundle(this.lswt, (FundResponse) message.obj);
                    return;
                }
                return;
            case 4:
                // The text comes from the login_first string resource of the owner's context. The
                // duration of 4000 and the final 1 are passed to ToastMaker as given.
                ToastMaker.makeText(this.lswt.getContext(), this.lswt.getContext().getResources().getString(R.string.login_first), 4000, 1).show();
                return;
            default:
                return;
        }
    }
}
