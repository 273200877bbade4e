/*
 * Installs a header model and values on the panel's list header and attaches that header to the
 * list view. When an adapter exists, it then refreshes the rows and restores a saved scroll
 * position once.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.zjGfdb;
import com.evtanix.plat.android.HexinApplication;

/**
 * 表头更新任务
 */
public class ListHeaderUpdater implements Runnable {
	
	/** 回购操作界面 */
	final zjGfdb panel;
	
	final String[] values;
	
	final PanelTableModel model;
    public ListHeaderUpdater(zjGfdb panel, PanelTableModel model,
    		String[] values) {
    	this.panel = panel;
        this.model = model;
        this.values = values;
    }

    public void run() {
    	panel.header.setModel(model);
    	// Each value is paired with the panel's header ids, both in array order.
    	panel.header.setValues(values, zjGfdb.getHeaderIds(panel));
    	panel.listview.setListHeader(panel.header);
        // With no adapter, the saved position is left in the config for a later run.
        if (panel.simpleListAdapter != null) {
        	panel.simpleListAdapter.notifyDataSetChanged();
            AppConfig appConfig = ((HexinApplication) panel.getContext()
                    .getApplicationContext()).getStockConfig();
            // -1 marks no saved position; clearing the config to null afterwards stops the jump
            // from repeating.
            if (appConfig != null && appConfig.selectedPosition != -1) {
            	panel.listview.setSelection(appConfig.selectedPosition);
                ((HexinApplication) panel.getContext().getApplicationContext())
                        .setStockConfig(null);
            }
        }
    }
}
