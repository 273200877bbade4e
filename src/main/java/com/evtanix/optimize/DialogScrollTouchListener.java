/*
 * Touch handler that stops the dialog's scroll container from taking over touches, so the touched
 * child view keeps receiving the whole gesture.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.evtanix.android.weituo.component.microloan.MicroLoanByNum;
import com.evtanix.plat.android.HongtaSecurity.R;

// 触摸时禁止对话框的滚动容器拦截触摸事件
public class DialogScrollTouchListener implements View.OnTouchListener {
	final MicroLoanByNum owner;
	final Dialog dialog;

	public DialogScrollTouchListener(MicroLoanByNum loan, Dialog d) {
		owner = loan;
		dialog = d;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The dialog's layout must hold a ScrollView with this id. Returning false leaves the
		// event to the touched view.
		ScrollView sv = (ScrollView) dialog.findViewById(R.id.sv);
		sv.requestDisallowInterceptTouchEvent(true);
		return false;
	}
}
