package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.zjGfdb;

/**
 * 代码输入文字变化的响应器
 */

public class GfdbCodeWatcher implements TextWatcher {
	
	/** 回购操作界面 */
	final zjGfdb panel;
	
	public GfdbCodeWatcher(zjGfdb panel) {
		this.panel = panel;
	}

	/**
	 * Acts only when the code is exactly six characters; any other length changes nothing. At six
	 * it clears the name, price and amount and resets the panel data. It then sends the built 4491
	 * request, followed by a 2102 lookup carrying the code, both only if buildRequest returned
	 * non-null.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (zjGfdb.getCodeInput(panel).getText() != null) {
			String stockCode = zjGfdb.getCodeInput(panel).getText().toString();
			if (stockCode.length() < 6) {
			}
			if (stockCode.length() == 6) {
				zjGfdb.getNameView(panel).setText("");
				zjGfdb.getPriceView(panel).setText("");
				zjGfdb.getAmountView(panel).setText("");
				zjGfdb.resetData(panel);
				String request = zjGfdb.buildRequest(panel, "4491");
				if (request != null) {
					RequestDispatcher.sendPacketB(zjGfdb.FRAME, 1804, zjGfdb.getInstanceId(panel), request);
					request = "ctrlcount=1" + "\n" + "ctrlid_0=2102" + "\n"
							+ "ctrlvalue_0=" + stockCode;
					RequestDispatcher.sendPacketFlags(3064, 20520, zjGfdb.getInstanceId(panel),
							request, false, false);
				}
			}
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) { 
	}
}
