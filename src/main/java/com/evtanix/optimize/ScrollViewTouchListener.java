/*
 * Touch listener that, on every touch event, tells the dialog's ScrollView not to intercept
 * touches, so the touched view keeps the gesture instead of the scroll view taking it.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledgeNew;
import com.evtanix.plat.android.HongtaSecurity.R;

/*
 * 触摸时禁止对话框中的ScrollView拦截触摸事件
 */
public class ScrollViewTouchListener implements View.OnTouchListener {
	final MicroLoanAddPledgeNew pledge;
	final Dialog dialog;
	
	public ScrollViewTouchListener(MicroLoanAddPledgeNew pledge, Dialog dialog){
		this.pledge = pledge;
		this.dialog = dialog;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// The dialog must contain a view with this id or the next call fails; returning false
		// leaves the event unconsumed, so the touched view still handles it normally.
		ScrollView scrollView = (ScrollView) dialog.findViewById(R.id.sv);
		scrollView.requestDisallowInterceptTouchEvent(true);
		return false;
	}
}
