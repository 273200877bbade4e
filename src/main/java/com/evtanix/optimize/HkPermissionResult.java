/*
 * Plain holder of a message title and content tied to an HkStockPermissionOpen; both strings are
 * public and can change after construction.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.zheshang.HkStockPermissionOpen;

public class HkPermissionResult {
	
	final HkStockPermissionOpen open;
	
	public String msgTitle;

	public String msgContent;

	public HkPermissionResult(HkStockPermissionOpen open, String msgTitle,
			String msgContent) {
		super();
		this.open = open;
		this.msgTitle = msgTitle;
		this.msgContent = msgContent;
	}

}
