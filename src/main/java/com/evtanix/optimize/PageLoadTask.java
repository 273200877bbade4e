/*
 * Loads forum data for a page. When the page's type value is 1 it first requests forum authority;
 * in every case it then requests the forum list.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.push.PushMessagePage;

public class PageLoadTask implements Runnable {

    final PushMessagePage page;

    private PageLoadTask(PushMessagePage page){
		this.page = page;
	}

	// constructor reachable from the enclosing page
	public PageLoadTask(PushMessagePage page, ShowLoadingTask unused){
		this(page);
	}
	
	@Override
	public void run() {
		if(PushMessagePage.getQsType(page) == 1){
			PushMessagePage.requestForumAuthority(page);	
		}
		
		PushMessagePage.requestForumList(page);
	}
}
