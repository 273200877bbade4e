/*
 * Click listener that forwards every click on its view to gotoHrefInMall of the push message
 * content component it was built with.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.push.PushMessageContentComponent;

public class MallLinkClickListener implements View.OnClickListener {

	final PushMessageContentComponent component;
	
	public MallLinkClickListener(PushMessageContentComponent component) {
		this.component = component;
	}
	
	@Override
	public void onClick(View v) {
		component.gotoHrefInMall();
	}

}
