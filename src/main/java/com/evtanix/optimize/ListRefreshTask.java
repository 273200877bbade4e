/*
 * Refreshes the owner's list, then applies a saved scroll position once. The position comes from
 * the application's stock config. After it is applied, the config is set to null, so later
 * refreshes do not jump back. A position of -1 is left alone. Without an adapter, the task does
 * nothing.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtxxcx;
import com.evtanix.plat.android.HexinApplication;

public class ListRefreshTask implements Runnable {

    final KFSJJjjdtxxcx owner;

    public ListRefreshTask(KFSJJjjdtxxcx owner) {
        this.owner = owner;
    }

    public void run() {
        if (owner.simpleListAdapter != null) {
            owner.simpleListAdapter.notifyDataSetChanged();
            // 更新加载位置
            AppConfig appConfig = ((HexinApplication) owner.getContext()
                    .getApplicationContext()).getStockConfig();
            if (appConfig != null && appConfig.position != -1) {
                owner.listview.setSelection(appConfig.position);
                ((HexinApplication) owner.getContext()
                        .getApplicationContext()).setStockConfig(null);
            }
        }
    }
}
