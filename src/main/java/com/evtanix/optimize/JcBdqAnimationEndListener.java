/*
 * Animation listener that acts only when a hide animation ends: it sets the given layout to GONE
 * and, when focusAfter is true, moves focus to the form's focus view.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.evtanix.android.weituo.component.rzrq.RzrqJcBdq;

public class JcBdqAnimationEndListener implements Animation.AnimationListener {
	final RzrqJcBdq bdq;
	final LinearLayout layout;
	final boolean focusAfter;

	public JcBdqAnimationEndListener(RzrqJcBdq bdq, LinearLayout layout,
			boolean focusAfter) {
		super();
		this.bdq = bdq;
		this.layout = layout;
		this.focusAfter = focusAfter;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// 隐藏完成
		layout.setVisibility(View.GONE);
		// 选定焦点
		if (this.focusAfter) {
			// Focus is requested only after the layout is gone, once the animation has fully
			// finished.
			RzrqJcBdq.getFocusView(bdq).requestFocus();
		}
	}
}
