package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjListLayoutLForWL;

/**
 * Requests a list refresh once the code field reaches six characters.
 */
public class WlCodeTextWatcher implements TextWatcher {

	final FjjjListLayoutLForWL layout;
	private boolean requested;
	
	public WlCodeTextWatcher(FjjjListLayoutLForWL layout) {
		this.layout = layout;
		requested = false;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		String code = s.toString();
		// The flag makes each time the text reaches six characters send one refresh. It is
		// cleared once the text is no longer six characters long.
		if(!requested && s.length() == 6){
			requested = true;
			FjjjListLayoutLForWL.getListController(layout).requestRefresh(FjjjListLayoutLForWL.getFrameId(layout), FjjjListLayoutLForWL.getPageId(layout), 1, "\nctrlid_2=2102\nctrlvalue_2="+code);
		} else if(s.length() != 6){
			requested = false;
		}
	}

}
