/*
 * Runnable that, each time it runs, shows a ToastMaker toast with the login_first string from the
 * held RzrqAssetDebtQuery page's context; page must be non-null.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqAssetDebtQuery;
import com.evtanix.plat.android.HongtaSecurity.R;

public class AssetDebtLoginFirstRunnable implements Runnable {
    final RzrqAssetDebtQuery page;

    public AssetDebtLoginFirstRunnable(RzrqAssetDebtQuery assetDebtQuery) {
        this.page = assetDebtQuery;
    }

    @Override
    public void run() {
        ToastMaker.makeText(page.getContext(), page.getContext().getResources().getString(R.string.login_first), 4000, 1).show();
    }
}
