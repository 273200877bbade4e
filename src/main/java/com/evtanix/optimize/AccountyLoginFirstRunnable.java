/*
 * Runnable that, each time it runs, shows a ToastMaker toast with the login_first string, using
 * the held RzrqAccountyQuery page's context.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqAccountyQuery;
import com.evtanix.plat.android.HongtaSecurity.R;

public class AccountyLoginFirstRunnable implements Runnable {
    /**
     * Must be non-null, since run reads the context from it.
     */
    final RzrqAccountyQuery page;

    public AccountyLoginFirstRunnable(RzrqAccountyQuery page) {
        this.page = page;
    }

    @Override
    public void run() {
        // 提示用户先登录
        ToastMaker.makeText(page.getContext(), page.getContext().getResources().getString(R.string.login_first), 4000, 1).show();
    }
}
