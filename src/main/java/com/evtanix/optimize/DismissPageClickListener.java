/*
 * Click handler that closes the page's confirmation dialog if one exists; when the dialog is null
 * the click does nothing.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.push.PushMessagePage;

public class DismissPageClickListener implements View.OnClickListener {
	
	final PushMessagePage page;
	
	public DismissPageClickListener(PushMessagePage page){
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		if(PushMessagePage.getConfirmDialog(page) != null){
			PushMessagePage.getConfirmDialog(page).dismiss();
		}
	}
}
