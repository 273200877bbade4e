/*
 * Retry handler: shows the loading indicator, then asks the page to request its data again; the
 * result messages that ZTAnalysisHandler handles hide the indicator again.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.ZTAnalysisPage;

public class ZTAnalysisRefreshListener implements View.OnClickListener {

	final ZTAnalysisPage page;

	public ZTAnalysisRefreshListener(ZTAnalysisPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		ZTAnalysisPage.showLoading(page);
		ZTAnalysisPage.requestData(page);

	}

}
