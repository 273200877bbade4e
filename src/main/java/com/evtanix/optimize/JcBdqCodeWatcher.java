/*
 * Text watcher for the stock code field: before each change it stores the old text on the form,
 * and after it an emptied field clears loaded stock data while a six-character code sends a
 * request.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.rzrq.RzrqJcBdq;

public class JcBdqCodeWatcher implements TextWatcher {
	final RzrqJcBdq bdq;

	public JcBdqCodeWatcher(RzrqJcBdq bdq) {
		super();
		this.bdq = bdq;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// 记录之前文本框中的内容
		RzrqJcBdq.setTextBeforeChange(bdq, s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (RzrqJcBdq.getCodeEditText(bdq).getText() != null) {
			String txt = RzrqJcBdq.getCodeEditText(bdq).getText().toString();
			// 股票代码不完整
			if (txt.length() < 6) {
				// Any length under six, zero included, marks the form as waiting for a full code.
				RzrqJcBdq.setWaitingForCode(this.bdq, true);
			}

			if (RzrqJcBdq.hasStockData(bdq) && txt.length() == 0
					&& RzrqJcBdq.isCodeWatchEnabled(bdq)) {// 删除个股信息
				RzrqJcBdq.setHasStockData(this.bdq, false);
				RzrqJcBdq.resetStockData(bdq);// 重置信息
				RzrqJcBdq.setCodeWatchEnabled(bdq, true);
				RzrqJcBdq.setRecordText(this.bdq, "");// 清空记录信息
			} else {
				// Example: typing the sixth digit gives length 6, which clears the waiting flag,
				// records the code and requests it with argument 8.
				if (txt.length() == 6 && RzrqJcBdq.isCodeWatchEnabled(bdq)) {// 输入股票代码
					RzrqJcBdq.setWaitingForCode(this.bdq, false);
					RzrqJcBdq.setRequestedCode(bdq, txt);// 记录请求的代码
					RzrqJcBdq.requestStockData(this.bdq, txt, 8);
				}
			}
		}
	}
}
