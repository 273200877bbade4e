package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.cnjj.CNJJjjsh;

public class CnjjRedeemCodeWatcher implements TextWatcher {

	final CNJJjjsh page;
	
	public CnjjRedeemCodeWatcher(CNJJjjsh page) {
		this.page = page;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	/*
	 * 代码输满6位时，请求该代码对应的数据；否则清空显示。
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if(CNJJjjsh.getCodeEdit(page).getText() != null){
			String content = CNJJjjsh.getCodeEdit(page).getText().toString();
			if(content.length() < 6){
				CNJJjjsh.setQueryEnabled(page, true);
				CNJJjjsh.setFundCode(page, (String) null);
			}
			// Only exactly six characters, with the page check passing, sends a request. Otherwise
			// both displays clear.
			if(content.length() == 6 && CNJJjjsh.isQueryEnabled(page)){
				CNJJjjsh.setQueryEnabled(page, false);
				// Example: code 000001 gives ctrlcount=1, ctrlid_0=2102, ctrlvalue_0=000001.
				String requestString = "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=";
				requestString += content;
				CNJJjjsh.hideKeyboard(page);
				RequestDispatcher.sendRequestDefault(CNJJjjsh.FRAME,
                        20601,
                        CNJJjjsh.getInstanceId(page), requestString);
			}
			else{
				CNJJjjsh.getNameView(page).setText("");
				CNJJjjsh.getAvailableView(page).setText("");
			}
		}
	}
	
}
