/*
 * Confirm callback that builds a three-control request from the trimmed code and amount fields and
 * sends it under the page's instance id. The third value is "hebing" for page type 3937 and
 * "fencai" for 3936.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjFenChaiHeBing;

public class SplitMergeRequest implements ConfirmCallback {
	
	final FjjjFenChaiHeBing page;
	
	public SplitMergeRequest(final FjjjFenChaiHeBing page) {
		this.page = page;
	}
	
	@Override
	public void onConfirm() {
		StringBuilder sb = new StringBuilder("ctrlcount=3\n")
				.append("ctrlid_0=2102\n")
	            .append("ctrlvalue_0=").append(FjjjFenChaiHeBing.getCodeEdit(page).getText().toString().trim()).append("\n")
	            .append("ctrlid_1=2118\n")
	            .append("ctrlvalue_1=").append(FjjjFenChaiHeBing.getAmountEdit(page).getText().toString().trim()).append("\n")
	            .append("ctrlid_2=3619\n")
	            .append("ctrlvalue_2=");
	    // Any other page type sends nothing, even though the body is already built.
	    if (FjjjFenChaiHeBing.getPageType(page) == 3937) {
	    	RequestDispatcher.sendRequestDefault(2683, 22431, page.getInstanceId(), sb.append("hebing").toString());
	    } else if (FjjjFenChaiHeBing.getPageType(page) == 3936) {
	    	RequestDispatcher.sendRequestDefault(2683, 22431, page.getInstanceId(), sb.append("fencai").toString());
	    }
	}
	
}
