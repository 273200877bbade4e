/*
 * Watches the fund code field after each edit. A code of exactly six characters sends a lookup
 * request with id 20617. Any other length clears the fund name and the transfer amount and resets
 * the available share to a dash.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.lof.LOFCNZCW;

public class FundCodeWatcher implements TextWatcher {
	final LOFCNZCW host;

	public FundCodeWatcher(LOFCNZCW szlofzscz) {
		this.host = szlofzscz;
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
		if(LOFCNZCW.getFundCodeEt(host).getText() != null) {
			String fundCode = LOFCNZCW.getFundCodeEt(host).getText().toString();
			// Typing the sixth digit sends the request; deleting one digit then clears the fields
			// again.
			if (fundCode.length() == 6) {
				// 发送请求
				TextParam request = TextParamBuilder.createDefaultRequest();
				request.putParam(36676,
						fundCode);
				host.request0(20617, request.build());
			} else {
				// 空处理
				LOFCNZCW.getFundNameTv(host).setText("");
				LOFCNZCW.getAvailableShareTv(host).setText("--");
				LOFCNZCW.getTransferAmountEt(host).setText("");
			}
		}
	}
}
