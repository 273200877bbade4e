/*
 * Shows the page's down arrow and hides the up arrow; ShowLoadingTask does the reverse, so the two
 * tasks toggle the same pair of views.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.push.PushMessagePage;

public class ShowListTask implements Runnable {
    final PushMessagePage page;
	
	public ShowListTask(PushMessagePage page){
		this.page = page;
	}
	
	@Override
	public void run() {
		PushMessagePage.getDownArrow(page).setVisibility(View.VISIBLE);
		PushMessagePage.getUpArrow(page).setVisibility(View.GONE);
	}
}
