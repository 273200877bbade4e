/*
 * On any touch of its view, stops the dialog's ScrollView from intercepting the touch stream. The
 * inner view can then handle its own gestures.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledge;
import com.evtanix.plat.android.HongtaSecurity.R;

public class PledgeScrollTouchListener implements View.OnTouchListener {

	final MicroLoanAddPledge pledge;
	final Dialog dialog;

	public PledgeScrollTouchListener(MicroLoanAddPledge microLoanAddPledge,
			Dialog dialog) {
		this.pledge = microLoanAddPledge;
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ScrollView scrollView = (ScrollView) dialog
				.findViewById(R.id.sv);
		// 解决ScrollView事件冲突bug
		scrollView.requestDisallowInterceptTouchEvent(true);
		// Returning false leaves the event unconsumed, so the touched view still gets its normal
		// handling.
		return false;
	}

}
