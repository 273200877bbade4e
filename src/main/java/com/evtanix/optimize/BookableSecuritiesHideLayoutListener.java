/*
 * Animation listener that hides a given layout when its animation ends. If it was built with the
 * flag set, it then gives focus to the component's focus view. Start and repeat events are
 * ignored.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjeBookableSecurities;

/**
 * 动画结束后隐藏布局
 *
 */
public class BookableSecuritiesHideLayoutListener implements
		Animation.AnimationListener {
	final RzrqZrtYyjeBookableSecurities securities;
	final LinearLayout layout;
	/**
	 * Controls only the focus move; the layout is hidden regardless.
	 */
	final boolean visible;
	
	public BookableSecuritiesHideLayoutListener(
			RzrqZrtYyjeBookableSecurities rzrqZrtYyjeBookableSecurities,
			LinearLayout view,
			boolean flag) {
		this.securities = rzrqZrtYyjeBookableSecurities;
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
		// GONE removes the layout from the layout pass as well as from view.
		layout.setVisibility(View.GONE);
		if (visible) {
			RzrqZrtYyjeBookableSecurities.getFocusView(securities)
				.requestFocus();
		}
	}

}
