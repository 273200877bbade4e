package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.cnjj.CNJJjjsg;

public class AccountTextWatcher implements TextWatcher {

	final CNJJjjsg page;
	
	
	public AccountTextWatcher(CNJJjjsg page) {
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
		if(CNJJjjsg.a(page).getText() != null){
			String content = CNJJjjsg.a(page).getText().toString();
			if(content.length() < 6){
				CNJJjjsg.a(page, true);				
			}
			// Only exactly six characters, with the page check passing, sends a request. Any other
			// case clears both displays.
			if(content.length() == 6 && CNJJjjsg.b(page)){
				CNJJjjsg.a(page, false);
				// Example: code 600000 with d(page) == 20602 gives ctrlcount=2,
				// ctrlvalue_0=600000, ctrlvalue_1=20612.
				String requestString = "ctrlcount=2\nctrlid_0=2102\nctrlvalue_0=";
				requestString += content;
				requestString += "\nctrlid_1=35000\nctrlvalue_1=";
				CNJJjjsg.c(page);
				requestString += (CNJJjjsg.d(page) == 20602 ? "20612"
						: "20601");
				RequestDispatcher.sendRequestDefault(2633,
						20601,
						CNJJjjsg.e(page), requestString);
			}
			else{
				CNJJjjsg.f(page).setText("");
				CNJJjjsg.g(page).setText("");
			}
		}
	}
	
}
