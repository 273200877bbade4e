/*
 * Runnable that shows the owner's message dialog with the no-security-return string. As a Runnable
 * it can be posted and run later.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqZxFinancingBuy;
import com.evtanix.plat.android.HongtaSecurity.R;

public class NoSecurityMessageRunnable implements Runnable {

    final RzrqZxFinancingBuy owner;

    public NoSecurityMessageRunnable(RzrqZxFinancingBuy owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.showMsgDialog(0,
            owner.getResources().getString(R.string.no_security_return), false);
    }
}
