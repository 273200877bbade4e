/*
 * Confirm-dialog callback that submits the layout's trimmed code and amount as fields 2102 and
 * 2118, using 22428 on page 3934 and 22429 on page 3935. It passes the layout's getInstanceId
 * where ControlRequest passes its registry id, so replies are routed by the layout's id, not this
 * object's. Other page ids send nothing.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjRgSgShLayout;

public class RgSgSubmitCallback implements ConfirmCallback {

	final FjjjRgSgShLayout layout;
	
	public RgSgSubmitCallback(FjjjRgSgShLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onConfirm() {
		if (FjjjRgSgShLayout.getPageId(layout) == 3934) {
			RequestDispatcher
					.sendRequestDefault(
							2682,
							22428,
							layout.getInstanceId(),
							"ctrlcount=2\nctrlid_0=2102\nctrlvalue_0="+ FjjjRgSgShLayout.getCodeEdit(layout).getText().toString().trim()+ 
							"\nctrlid_1=2118\nctrlvalue_1="+ FjjjRgSgShLayout.getAmountEdit(layout).getText().toString().trim());
		} else if (FjjjRgSgShLayout.getPageId(layout) == 3935) {
			RequestDispatcher
					.sendRequestDefault(
							2682,
							22429,
							layout.getInstanceId(),
							"ctrlcount=2\nctrlid_0=2102\nctrlvalue_0="+ FjjjRgSgShLayout.getCodeEdit(layout).getText().toString().trim()+ 
							"\nctrlid_1=2118\nctrlvalue_1="+ FjjjRgSgShLayout.getAmountEdit(layout).getText().toString().trim());
		} 
	}

}
