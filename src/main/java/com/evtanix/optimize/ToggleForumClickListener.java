/*
 * Click handler for the page's alert option. It uses the option's current text to choose forum
 * operation 5 or 6 for the list at the page's current index, then closes the confirmation dialog.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.push.PushMessageList;
import com.evtanix.android.component.push.PushMessagePage;

public class ToggleForumClickListener implements View.OnClickListener {
    final PushMessagePage page;
	
	public ToggleForumClickListener(PushMessagePage page){
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		// The choice depends only on the label text: if the label contains the character 开, op 5
		// is used, otherwise op 6.
		if(PushMessagePage.getAlertOption(page).getText().toString().contains("开")){
			((PushMessageList)PushMessagePage.getMessageLists(page).get(
					PushMessagePage.getCurrentIndex(page))).optForum(5);
		}else{
			((PushMessageList)PushMessagePage.getMessageLists(page).get(
					PushMessagePage.getCurrentIndex(page))).optForum(6);
		}
		PushMessagePage.getConfirmDialog(page).dismiss();
	}
}
