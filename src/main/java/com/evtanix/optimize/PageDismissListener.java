/*
 * Forwards a popup window's dismissal to the page's onDismiss, so the page can react when the
 * popup closes.
 */
package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.component.push.PushMessagePage;

public class PageDismissListener implements PopupWindow.OnDismissListener {
    final PushMessagePage page;
	
	public PageDismissListener(PushMessagePage page){
		this.page = page;
	}
	
	@Override
	public void onDismiss() {
		page.onDismiss();
	}
}
