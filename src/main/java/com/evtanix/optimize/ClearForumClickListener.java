/*
 * Click handler for the page's confirmation dialog: it asks the message list at the page's current
 * index to run forum operation 4, then closes that dialog.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.push.PushMessageList;
import com.evtanix.android.component.push.PushMessagePage;

public class ClearForumClickListener implements View.OnClickListener {
    final PushMessagePage page;
	
	public ClearForumClickListener(PushMessagePage page){
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		((PushMessageList)PushMessagePage.getMessageLists(page).get(
				PushMessagePage.getCurrentIndex(page))).optForum(4);
		PushMessagePage.getConfirmDialog(page).dismiss();
	}
}
