/*
 * Plain data for one concept tag of a stock: a code, a name, an extra text and a ratio, plus the
 * owning page.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.ZTAnalysisPage;

public class ZTAnalysisConcept {
	final ZTAnalysisPage page;

	public ZTAnalysisConcept(ZTAnalysisPage page) {
		this.page = page;
	}

	public String code;
	public String name;
	public String extra;
	public double ratio;
}
