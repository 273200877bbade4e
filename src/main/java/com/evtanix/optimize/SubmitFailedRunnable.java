package com.evtanix.optimize;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

/** An account-opening answer that does not match a submission of the page: tells it failed. */
public class SubmitFailedRunnable implements Runnable {
    final KFSJJkh owner;

    public SubmitFailedRunnable(KFSJJkh owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastMaker.makeText(owner.getContext(), "开户提交失败，请重试", 2000, 0).show();
    }
}
