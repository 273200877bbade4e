/*
 * Watches the appoint-securities code field. Before each change it records the old text on the
 * component. After each change, it copies non-empty input to the component and marks the code as
 * changed while the input is under six characters. At exactly six characters with input enabled,
 * it clears that mark, stores the code as current and asks the component to query it with type 8.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

/**
 * 预约证券代码输入框的文本监听器
 *
 */
public class AppointSecuritiesTextWatcher implements TextWatcher {
	final RzrqZrtYyjrAppointSecurities securities;
	
	public AppointSecuritiesTextWatcher(
			RzrqZrtYyjrAppointSecurities rzrqZrtYyjrAppointSecurities) {
		securities = rzrqZrtYyjrAppointSecurities;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Stores the text as it was before this edit.
		RzrqZrtYyjrAppointSecurities.setPreviousText(securities, s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
		String editStr;
		// A null Editable is treated as an empty string, which skips all processing below.
		if (RzrqZrtYyjrAppointSecurities.getCodeEdit(securities).getText() == null) {
			editStr = "";
		} else {
			editStr = RzrqZrtYyjrAppointSecurities.getCodeEdit(securities).getText().toString();
		}
		// Empty input is ignored, so clearing the field leaves the last stored input code in
		// place.
		if (editStr != null && editStr.length() > 0) {
			RzrqZrtYyjrAppointSecurities.setInputCode(securities, editStr);
			// Example: "12345" only sets the changed flag, a sixth digit giving "123456" starts
			// the query, and a seventh character matches neither branch though it is still stored.
			if (RzrqZrtYyjrAppointSecurities.getInputCode(securities).length() < 6) {
				RzrqZrtYyjrAppointSecurities.setCodeChanged(securities, true);
			} else if (RzrqZrtYyjrAppointSecurities.getInputCode(securities).length() == 6 && RzrqZrtYyjrAppointSecurities.isInputEnabled(securities)) {
				// 代码满6位，开始查询
				RzrqZrtYyjrAppointSecurities.setCodeChanged(securities, false);
				RzrqZrtYyjrAppointSecurities.setCurrentCode(securities, RzrqZrtYyjrAppointSecurities.getInputCode(securities));
				RzrqZrtYyjrAppointSecurities.requestQuery(securities, RzrqZrtYyjrAppointSecurities.getInputCode(securities), 8);
			}
		}
	}
	
}
