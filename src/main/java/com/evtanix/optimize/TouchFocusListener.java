/*
 * Touch handler that makes the touched view focusable and gives it focus. Returning false lets the
 * view still handle the touch.
 */
package com.evtanix.optimize;

import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanByNum;

// 触摸时获取焦点
public class TouchFocusListener implements View.OnTouchListener {
	final MicroLoanByNum owner;

	public TouchFocusListener(MicroLoanByNum loan) {
		owner = loan;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.setFocusable(true);
		v.setFocusableInTouchMode(true);
		v.requestFocus();
		return false;
	}
}
