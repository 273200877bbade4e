/*
 * Performs the same header refresh for a hbJJjjsh page with a RedeemTableModel, then restores a
 * saved list selection. The row comes from the application's stock config, where -1 means none.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hbjj.hbJJjjsh;
import com.evtanix.plat.android.HexinApplication;

public class UpdateSelectionRunnable implements Runnable {
    final hbJJjjsh page;
    final RedeemTableModel model;
    final String[] columns;

    public UpdateSelectionRunnable(hbJJjjsh page, RedeemTableModel model, String[] columns) {
        this.page = page;
        this.model = model;
        this.columns = columns;
    }

    @Override
    public void run() {
        page.header.setModel(model);
        page.header.setValues(columns, hbJJjjsh.getSortIndex(page));
        page.listview.setListHeader(page.header);
        // Without an adapter, neither the refresh nor the selection restore happens, and the
        // stored config is left as it is.
        if (page.simpleListAdapter != null) {
            page.simpleListAdapter.notifyDataSetChanged();
            AppConfig appConfig = ((HexinApplication) page.getContext().getApplicationContext()).getStockConfig();
            // Restore the saved row once, then clear it
            if (appConfig != null && appConfig.selectedRow != -1) {
                page.listview.setSelection(appConfig.selectedRow);
                ((HexinApplication) page.getContext().getApplicationContext()).setStockConfig(null);
            }
        }
    }
}
