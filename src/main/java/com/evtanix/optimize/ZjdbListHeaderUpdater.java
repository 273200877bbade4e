package com.evtanix.optimize;

import android.os.Message;

import com.evtanix.android.weituo.component.zjZjdb;
import com.evtanix.plat.android.HexinApplication;

/**
 * 表头更新任务
 */
public class ZjdbListHeaderUpdater implements Runnable {
	
	/** 回购操作界面 */
	final zjZjdb panel;
	
	final String[] values;
	
	final ZjdbTableModel model;

    public ZjdbListHeaderUpdater(zjZjdb panel, ZjdbTableModel model,
    		String[] values) {
    	this.panel = panel;
        this.model = model;
        this.values = values;
    }

    /**
     * The model and values are set before the header is attached to the list. When an adapter
     * exists, a saved selectedPosition other than -1 is restored, then AppConfig is cleared so it
     * applies only once.
     */
    public void run() {
    	panel.header.setModel(this.model);
    	panel.header.setValues(values, zjZjdb.getHeaderIds(panel));
    	panel.listview.setListHeader(panel.header);
        if (panel.simpleListAdapter != null) {
        	panel.simpleListAdapter.notifyDataSetChanged();
            AppConfig appConfig = ((HexinApplication) panel.getContext()
                    .getApplicationContext()).getStockConfig();
            if (appConfig != null && appConfig.selectedPosition != -1) {
            	panel.listview.setSelection(appConfig.selectedPosition);
                ((HexinApplication) panel.getContext().getApplicationContext())
                        .setStockConfig(null);
            }
        }
        // Only after the header is rebuilt does a pending query send message 8. The flag is then
        // cleared, so each message-7 reset triggers at most one load.
        if (zjZjdb.isPendingQuery(panel)) {
        	Message msg = new Message();
        	msg.what = 8;
        	zjZjdb.getHandler(panel).sendMessage(msg);
        	zjZjdb.setPendingQuery(panel, false);
        }
    }
}
