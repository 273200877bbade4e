/*
 * When run, shows the page's no-security-return string resource in its message dialog, with 0 as
 * the first argument.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqDebtQueryPage;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RzrqDebtNoSecurityTask implements Runnable 
{
    final RzrqDebtQueryPage page;
    
    public RzrqDebtNoSecurityTask(RzrqDebtQueryPage page){
        this.page = page;
    }

    @Override
    public void run() {
        page.showMsgDialog( 0,page.getResources().getString(R.string.no_security_return));
    }
}
