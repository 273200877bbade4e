/*
 * Text watcher on the code field that acts only after each edit. A six-character code triggers a
 * query chosen by page type and a code request, and any other length clears the page's data.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjFenChaiHeBing;

public class StockCodeWatcher implements TextWatcher {
	
	final FjjjFenChaiHeBing page;
	
	public StockCodeWatcher(final FjjjFenChaiHeBing page) {
		this.page = page;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String code = s.toString();
		// Length is counted in characters, so any six characters qualify, digits or not.
		if (code.length() == 6) {
			
			if (FjjjFenChaiHeBing.getPageType(page) == 3937) {
				DialogHelper.sendRequest(FjjjFenChaiHeBing.getQueryTarget(page), 0, code, "hebing");
	        } else if (FjjjFenChaiHeBing.getPageType(page) == 3936) {
	        	DialogHelper.sendRequest(FjjjFenChaiHeBing.getQueryTarget(page), 0, code, "fencai");
	        }
			
			// This request goes out for every six-character code, even when the page type matches
			// neither branch above. It rereads the trimmed field rather than using s.
			RequestDispatcher.sendRequestDefault(2683, 22430, page.getInstanceId(), "ctrlcount=1\n"
	        		+ "ctrlid_0=2102\n"
	        		+ "ctrlvalue_0="
	        		+ FjjjFenChaiHeBing.getCodeEdit(page).getText().toString().trim());
		} else {
			FjjjFenChaiHeBing.clearData(page);
		}
	}
	
}
