/*
 * After each edit, picks the unit label and the unit index from the edited text.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQAuto;

public class XQAutoAmountTextWatcher implements TextWatcher {

	final StockOptionXQAuto owner;
	
	public XQAutoAmountTextWatcher(StockOptionXQAuto owner) {
		this.owner = owner;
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
		String text = s.toString();
		// A text shorter than seven characters always shows "元". For example, a seven-character
		// text that contains "百分比" shows "%".
		if (text.length() >= 7 && text.contains("百分比")) {
			StockOptionXQAuto.getUnitView(this.owner).setText("%");
		} else {
			StockOptionXQAuto.getUnitView(this.owner).setText("元");
		}
		if (text.length() >= 7) {
			// The first unit-list entry found in the text wins. If none matches, the previous unit
			// index stays.
			for (int i = 0; i < StockOptionXQAuto.getUnitList(this.owner).length; i++) {
				if (text.contains(StockOptionXQAuto.getUnitList(this.owner)[i])) {
					StockOptionXQAuto.setUnitIndex(this.owner, i);
					break;
				}
			}
		}
	}

}
