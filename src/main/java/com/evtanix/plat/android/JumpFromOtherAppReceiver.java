/*
 * Takes a broadcast from another app, stores its stock parameters in the static pendingParams when
 * param_type is stock_assistant, and then starts this app's launch activity. Any broadcast that
 * carries a param_type first clears earlier params, so another type leaves pendingParams null.
 * Broadcasts without extras or without param_type are ignored entirely.
 */
package com.evtanix.plat.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evtanix.optimize.JumpData;

public class JumpFromOtherAppReceiver extends BroadcastReceiver {
	/**
	 * Static, so the parsed jump data outlives this receiver instance until the next broadcast
	 * with a param_type replaces or clears it.
	 */
	public static JumpData pendingParams = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle == null) {
			return;
		}
		if (bundle.get("param_type") == null) {
			return;
		}
		pendingParams = null;
		if ("stock_assistant".equals(bundle.get("param_type").toString())) {
			parseBundle(bundle);
		}
		intent = context.getPackageManager().getLaunchIntentForPackage("com.evtanix.plat.android");
		context.startActivity(intent);
	}

	/**
	 * Missing names, codes, class and package become empty strings; values are read with toString,
	 * so values that are not strings are also accepted. The target page defaults to 2205. Checking
	 * of the effective page list is turned on only when the array is present.
	 */
	private void parseBundle(Bundle bundle) {
		String stockName =
				bundle.get("param_stock_name") != null ? bundle.get(
						"param_stock_name").toString() : "";
		String stockCode =
				bundle.get("param_stock_code") != null ? bundle.get(
						"param_stock_code").toString() : "";
		int targetPageId = bundle.getInt("param_target_pageid", 2205);
		int[] effectivePages = bundle.getIntArray("param_effective_pagelist");
		boolean checkEffectivePages = effectivePages == null ? false : true;
		String className =
				bundle.get("param_class_name") != null ? bundle.get(
						"param_class_name").toString() : "";
		String packageName =
				bundle.get("param_package_name") != null ? bundle.get(
						"param_package_name").toString() : "";
		pendingParams =
				new JumpData(stockName, stockCode, targetPageId, effectivePages, className,
						packageName, checkEffectivePages, "stock_assistant", true);
	}
}
