/*
 * Handles the keyboard action key on the RzrqPrepayAdd stock code input. When the input's IME
 * action id is 7 and the search list has results, it takes the code of the first result, hides the
 * search list and puts that code into the input.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqPrepayAdd;

public class PrepayAddImeListener extends ImeActionCallback {

	final RzrqPrepayAdd addView;

	public PrepayAddImeListener(RzrqPrepayAdd addView) {
		super();
		this.addView = addView;
	}

	@Override
	public void onImeAction(int result, View v) {
		// 输入代码时按下动作键，取搜索结果的第一项
		if (v.getId() == RzrqPrepayAdd.getStockCodeInput(this.addView).getId() 
				&& RzrqPrepayAdd.getStockCodeInput(this.addView).getImeActionId() == 7
				&& RzrqPrepayAdd.getSearchAdapter(this.addView).getCount() > 0) {
			// Index 0 is always present here, because the count check above requires at least one
			// result.
			String content = RzrqPrepayAdd.getSearchAdapter(this.addView).getCodeAt(0);
			RzrqPrepayAdd.hideStockSearch(this.addView);
			RzrqPrepayAdd.getStockCodeInput(this.addView).setText(content);
		}
	}
}
