/*
 * Runnable that hides the soft keyboard for the given view's window. It gets the input method
 * service through the component's context.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjeBookableSecurities;

/**
 * 关闭可预约证券组件的软键盘
 *
 */
public class BookableSecuritiesHideSoftInputRunnable implements Runnable {
	final RzrqZrtYyjeBookableSecurities securities;
	final View view;
	
	/**
	 * The view is kept only for its window token, read when run executes.
	 */
	public BookableSecuritiesHideSoftInputRunnable(
			RzrqZrtYyjeBookableSecurities rzrqZrtYyjeBookableSecurities,
			View textView) {
		securities = rzrqZrtYyjeBookableSecurities;
		view = textView;
	}

	@Override
	public void run() {
		((InputMethodManager) securities.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
