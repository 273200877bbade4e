/*
 * When run, shows the debt page's stored error message in its message dialog, passing 0 as the
 * first argument.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqDebtQueryPage;

public class RzrqDebtMessageTask implements Runnable
{
    final RzrqDebtQueryPage page;
    public RzrqDebtMessageTask(RzrqDebtQueryPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.showMsgDialog(0, RzrqDebtQueryPage.getErrorMessage(page));
    }

}
