package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 意见反馈 (page_feedback_webview, frame 1722): the feedback address of the layout loaded with the
 * platform's parameters (see {@link Browser#loadCustomerUrlForFeedBack}).
 */
public class FeedbackBrowser extends BrowserWithInitURL {

	public FeedbackBrowser(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void loadCustomerUrl(String url) {
		loadCustomerUrlForFeedBack(url);
	}
}
