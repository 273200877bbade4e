/*
 * Watches a code field. Whenever the text is exactly six characters, it sends a ControlRequest
 * whose reply reaches the layout's handler with what 0: one value on page 3934, or the trimmed
 * code plus "shuhui" on page 3935. Every edit that leaves six characters sends again, and any
 * other length clears the layout's info.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjRgSgShLayout;

public class RgSgCodeTextWatcher implements TextWatcher {

	final FjjjRgSgShLayout layout ;
	
	
	public RgSgCodeTextWatcher(FjjjRgSgShLayout arg1) {
		super();
		this.layout = arg1;
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		if (arg0.toString().length() == 6){
			// Page ids other than 3934 and 3935 send nothing.
			if (FjjjRgSgShLayout.getPageId(layout) == 3934) {
				DialogHelper.sendRequest(FjjjRgSgShLayout.getHandler(layout), 0, arg0.toString());
			} else if (FjjjRgSgShLayout.getPageId(layout) == 3935) {
				DialogHelper.sendRequest(FjjjRgSgShLayout.getHandler(layout), 0, arg0.toString().trim() , "shuhui");
			}
		} else {
			FjjjRgSgShLayout.clearInfo(layout);
		}
	}

}
