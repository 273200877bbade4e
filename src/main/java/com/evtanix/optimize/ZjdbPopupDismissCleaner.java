package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.zjZjdb;

/**
 * PopupWindow关闭时的响应器
 */

public class ZjdbPopupDismissCleaner implements PopupWindow.OnDismissListener {
	
	/** 回购操作界面 */
	final zjZjdb panel;
	
	public ZjdbPopupDismissCleaner(zjZjdb panel) {
		this.panel = panel;
	}
	
    /**
     * Clears and drops the popup adapter on close. A second dismiss finds null and does nothing.
     */
    public void onDismiss() {
        if (panel.popupAdapter != null) {
        	panel.popupAdapter.clearData();
        	panel.popupAdapter = null;
        }
    }
}
