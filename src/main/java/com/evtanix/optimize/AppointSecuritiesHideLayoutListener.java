/*
 * Animation listener that hides a given layout when its animation ends. If it was built with the
 * flag set, it then moves focus to the component's focus view. Start and repeat events are
 * ignored.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

/**
 * 动画结束后隐藏布局
 * 
 */
public class AppointSecuritiesHideLayoutListener implements Animation.AnimationListener {
	final RzrqZrtYyjrAppointSecurities securities;
	final LinearLayout layout;
	/**
	 * Decides only whether focus is moved; the layout is hidden either way.
	 */
	final boolean visible;

	public AppointSecuritiesHideLayoutListener(
			RzrqZrtYyjrAppointSecurities rzrqZrtYyjrAppointSecurities,
			LinearLayout view, boolean flag) {
		this.securities = rzrqZrtYyjrAppointSecurities;
		this.layout = view;
		this.visible = flag;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE rather than INVISIBLE, so the layout stops taking up space once hidden.
		layout.setVisibility(View.GONE);
		if (visible) {
			RzrqZrtYyjrAppointSecurities.getFocusView(securities).requestFocus();
		}
	}
}
