/*
 * Opens the font setting dialog for the content page when the clicked view's id is title_bar_img;
 * clicks on any other view are ignored.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.NewsZXContentPage;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ShareClickListener implements View.OnClickListener {

	final NewsZXContentPage page;

	public ShareClickListener(NewsZXContentPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_bar_img) {
			RequestDispatcher.showFontSettingDialog(page, page.getContext());
		}
	}
}
