/*
 * Reads the index page URL from string resources, records it as the owner's URL, and loads it into
 * the owner's web view.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.UserInfoWebView;
import com.evtanix.plat.android.HongtaSecurity.R;

public class UserInfoWebViewLoader implements Runnable {

	final UserInfoWebView owner;

	public UserInfoWebViewLoader(UserInfoWebView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Without a web view it returns before touching the URL, so the stored URL is left
		// unchanged.
		if (null == UserInfoWebView.getWebView(this.owner))
			return;
		UserInfoWebView.setUrl(this.owner, this.owner.getContext().getResources()
				.getString(R.string.zone_url_index));
		// Loads the URL read back from the owner, which is the value stored just above.
		UserInfoWebView.getWebView(this.owner).loadUrl(UserInfoWebView.getUrl(this.owner));
	}
}
