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
		// The flag makes only the first time the text reaches six characters send a refresh. Later
		// edits never request again through this watcher.
		if(!requested && s.length() == 6){
			requested = true;
			FjjjListLayoutLForWL.getListController(layout).requestRefresh(FjjjListLayoutLForWL.getFrameId(layout), FjjjListLayoutLForWL.getPageId(layout), 1, "\nctrlid_2=2102\nctrlvalue_2="+code);
		}
	}

}
