/*
 * Routes title bar clicks on the content page by view id: title_bar_right1 asks the page for a
 * share, title_bar_right2 opens the font setting dialog, and any other id does nothing.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.NewsZXContentPage;
import com.evtanix.plat.android.HongtaSecurity.R;

public class TitleBarClickListener implements View.OnClickListener {

	final NewsZXContentPage page;

	public TitleBarClickListener(NewsZXContentPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_bar_right1) {
			NewsZXContentPage.requestShare(page);// 点击分享
		} else if (v.getId() == R.id.title_bar_right2) {
			RequestDispatcher.showFontSettingDialog(page, page.getContext());// 点击字体显示
		}
	}
}
