/*
 * Plain data for a stock's news item: the adapter shows its title, and the click listener branches
 * on its kind.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.ZTAnalysisPage;

public class ZTAnalysisNews {
	final ZTAnalysisPage page;

	public ZTAnalysisNews(ZTAnalysisPage page) {
		this.page = page;
	}

	public String shortTitle;
	public String title;
	public String date;
	public String kind;
	public String source;
	public String url;
}
