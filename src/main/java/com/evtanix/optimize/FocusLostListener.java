/*
 * Focus handler that validates a row when its input loses focus. The view's tag must hold the
 * Integer row index.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanByNum;

// 失去焦点时进行输入校验
public class FocusLostListener implements View.OnFocusChangeListener {
	final MicroLoanByNum owner;

	public FocusLostListener(MicroLoanByNum loan) {
		owner = loan;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			MicroLoanByNum.validateRow(owner, (Integer) v.getTag());
		}
	}
}
