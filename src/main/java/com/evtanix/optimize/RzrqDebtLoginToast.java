/*
 * Shows the debt page's login-first string resource as a toast, passing 4000 and 1 to
 * ToastMaker.makeText.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqDebtQueryPage;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RzrqDebtLoginToast implements Runnable 
{
    final RzrqDebtQueryPage page;
    
    public RzrqDebtLoginToast(RzrqDebtQueryPage page){
        this.page = page;
    }
    
    @Override
    public void run() {
        ToastMaker.makeText(page.getContext(),
                page.getContext().getResources().getString(R.string.login_first), 
                4000,
                1).show();
    }
}
