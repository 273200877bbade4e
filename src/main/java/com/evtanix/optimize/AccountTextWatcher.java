/*
 * Watches a CNJJjjsg code field and sends one query once it holds exactly six characters. The
 * page's query flag stops repeat callbacks from sending again: fewer than six characters re-arms
 * it, and sending clears it.
 */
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
		if(CNJJjjsg.getCodeEdit(page).getText() != null){
			String content = CNJJjjsg.getCodeEdit(page).getText().toString();
			if(content.length() < 6){
				CNJJjjsg.setQueryEnabled(page, true);				
			}
			if(content.length() == 6 && CNJJjjsg.isQueryEnabled(page)){
				CNJJjjsg.setQueryEnabled(page, false);
				String requestString = "ctrlcount=2\nctrlid_0=2102\nctrlvalue_0=";
				requestString += content;
				requestString += "\nctrlid_1=35000\nctrlvalue_1=";
				CNJJjjsg.hideKeyboard(page);
				// Page id 20602 sends ctrlvalue_1=20612 and any other page id sends 20601;
				// ctrlvalue_0 carries the six-character code.
				requestString += (CNJJjjsg.getQueryPageId(page) == 20602 ? "20612"
						: "20601");
				RequestDispatcher.sendRequestDefault(2633,
						20601,
						CNJJjjsg.getInstanceId(page), requestString);
			}
			else{
				// Every other case clears the name and value views, including more than six
				// characters, or six while the flag is off.
				CNJJjjsg.getNameView(page).setText("");
				CNJJjjsg.getValueView(page).setText("");
			}
		}
	}
	
}
