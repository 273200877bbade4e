/*
 * Cordova host activity that can tint the status bar from the STATUSBAR_COLOR extra on API 19 and
 * above. It then loads the page named in the URL extra, or a fixed default page when none is
 * given. A given URL is also stored with HongTaInfo.setWebUrl, which KhtCommandPlugin's
 * getReloadPageUrlString action reads back.
 */
package com.belravo.sdk;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.belravo.sdk.model.HongTaInfo;

import org.apache.cordova.CordovaActivityCustom;
import org.apache.cordova.SystemBarTintManager;

public class CordovaWebViewActivity extends CordovaActivityCustom {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();

		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT >= 19) {
			if (intent.hasExtra("STATUSBAR_COLOR")) {
				int myColor = intent.getIntExtra("STATUSBAR_COLOR", -1);
				// -1 is the "not set" value, so a colour whose int is -1 (opaque white,
				// 0xFFFFFFFF) is ignored.
				if (myColor != -1) {

				    Window window = getWindow();
		            //透明状态栏
		            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					SystemBarTintManager tintManager = new SystemBarTintManager(this);
					tintManager.setStatusBarTintEnabled(true);
					tintManager.setStatusBarTintColor(myColor);
				}
			}
		}

		if (intent != null) {
			String htmlUrl = intent.getStringExtra("URL");
			if (!TextUtils.isEmpty(htmlUrl)) {
			    HongTaInfo.setWebUrl(htmlUrl);
				loadUrl(htmlUrl);
			} else {
				loadUrl("https://203.0.113.30:9083/#!/?model=sdk");
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
