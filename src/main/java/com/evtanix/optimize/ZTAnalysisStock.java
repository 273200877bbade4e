/*
 * Plain data for one row of the analysis list: a code, a name, a rate, its concepts and one news
 * item, plus the owning page.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.ZTAnalysisPage;

import java.util.ArrayList;

public class ZTAnalysisStock {
	final ZTAnalysisPage page;

	public ZTAnalysisStock(ZTAnalysisPage page) {
		this.page = page;
	}

	public String code;
	public String name;
	public double rate;
	public ArrayList<ZTAnalysisConcept> concepts;
	public ZTAnalysisNews news;
}
