/*
 * Hides the page's down arrow and shows the up arrow, the opposite of ShowListTask; it must run on
 * the thread that owns these views.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.push.PushMessagePage;

public class ShowLoadingTask implements Runnable {
    final PushMessagePage page;

    public ShowLoadingTask(PushMessagePage page){
		this.page = page;
	}
	
	@Override
	public void run() {
		PushMessagePage.getDownArrow(page).setVisibility(View.GONE);
		PushMessagePage.getUpArrow(page).setVisibility(View.VISIBLE);
	}
}
